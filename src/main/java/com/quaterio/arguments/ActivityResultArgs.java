/*
 * Holds one activity result: request code, result code and returned intent. hasHandled starts
 * false and stays public for receivers to set.
 */
package com.quaterio.arguments;

import android.content.Intent;

public class ActivityResultArgs {

    public int requestCode;
    public int resultCode;
    public Intent data;
    public boolean hasHandled;

    public ActivityResultArgs(int requestCode, int resultCode, Intent data) {

        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;

        this.hasHandled = false;
    }
}
