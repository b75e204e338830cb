package com.google.ads.mediation.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook mediation adapter, named by requests for their extras.
 */
public class FacebookAdapter {

    public static class FacebookExtrasBundleBuilder {

        public Bundle build() {
            return new Bundle();
        }
    }
}
