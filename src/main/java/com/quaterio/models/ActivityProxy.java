package com.quaterio.models;

import android.app.Activity;

import org.puremvc.java.patterns.proxy.Proxy;

/**
 * Holds the game's activity as its data, for commands that need to put views on it.
 */
public class ActivityProxy extends Proxy {
    public static final String NAME = "ActivityProxy";

    public ActivityProxy(Activity activity) {
        // The activity is the proxy's data, so getData() hands it back.
        super(NAME, activity);
    }
}
