package com.quaterio.models;

import org.puremvc.java.patterns.proxy.Proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the signed-in user id of each login channel; its data is the map of channel to uid.
 */
public class LoginStatusProxy extends Proxy {
    public static final String NAME = "LoginStatusProxy";

    public LoginStatusProxy() {
        super(NAME, new HashMap<String, String>());
    }

    public void onLogin(String channel, String uid) {
        // One uid per channel: a second login on the same channel replaces the first.
        users().put(channel, uid);
    }

    public void onLogout(String channel) {
        // Logging out a channel that never logged in leaves the map unchanged.
        users().remove(channel);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> users() {
        // The cast holds because the constructor sets a String-to-String HashMap as data.
        return (Map<String, String>) getData();
    }
}
