package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app events; nothing is sent. Each event and its parameters are
 * written to the Android log under the tag "AppEventsLogger".
 */
public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    /**
     * The context is unused here, unlike in the SDK.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, String.format("logEvent %s", eventName));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, String.format("logEvent %s %s %s", eventName, valueToSum, parameters));
    }
}
