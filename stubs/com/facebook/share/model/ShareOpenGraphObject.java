/*
 * The builder gathers string properties; build and getBundle each return a copy of them.
 */
package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's open-graph object: keeps the properties it was given.
 */
public class ShareOpenGraphObject {

    private final Bundle properties;

    private ShareOpenGraphObject(Bundle properties) {
        this.properties = properties;
    }

    public Bundle getBundle() {
        return new Bundle(properties);
    }

    public static class Builder {

        private final Bundle properties = new Bundle();

        public Builder putString(String key, String value) {
            properties.putString(key, value);
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject(new Bundle(properties));
        }
    }
}
