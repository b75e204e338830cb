package com.quaterio.models.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * The activity lifecycle as ActivityMediator hands it to each proxy.
 */
public interface IActivityEvent {

    /**
     * Only creation carries the activity; the later lifecycle calls take no arguments.
     */
    void onActivityCreate(Activity activity);

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    /**
     * Returns true when the proxy took the result as its own.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityDestroy();
}
