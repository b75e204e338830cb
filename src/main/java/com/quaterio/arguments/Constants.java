/*
 * Defines one shared request code, 96001, named FirebaseRequestCode.
 */
package com.quaterio.arguments;

public class Constants {

    public static final int FirebaseRequestCode = 96001;
}
