/*
 * The builder gathers a type and properties; build and getBundle each hand out a copy, so later
 * builder calls leave a built action unchanged.
 */
package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's open-graph action: keeps its type and the properties and
 * objects it was given.
 */
public class ShareOpenGraphAction {

    private final String actionType;
    private final Bundle properties;

    private ShareOpenGraphAction(String actionType, Bundle properties) {
        this.actionType = actionType;
        this.properties = properties;
    }

    public String getActionType() {
        return actionType;
    }

    public Bundle getBundle() {
        return new Bundle(properties);
    }

    public static class Builder {

        private String actionType;
        private final Bundle properties = new Bundle();

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject value) {
            properties.putBundle(key, value.getBundle());
            return this;
        }

        public Builder putString(String key, String value) {
            properties.putString(key, value);
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(actionType, new Bundle(properties));
        }
    }
}
