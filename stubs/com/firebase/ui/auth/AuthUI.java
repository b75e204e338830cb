/*
 * One shared AuthUI hands out sign-in intent builders.
 */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI's sign-in screen; the screen is not rebuilt. The intent it builds
 * carries the providers, theme and logo; signOut signs the user out of FirebaseAuth.
 */
public class AuthUI {

    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Returns nothing here, unlike FirebaseUI, whose signOut returns a Task and also signs out of
     * the identity providers.
     */
    public void signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
    }

    public static class IdpConfig {

        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        public static class FacebookBuilder {
            public IdpConfig build() {
                return new IdpConfig("facebook.com");
            }
        }
    }

    public static class SignInIntentBuilder {

        private final ArrayList<String> providers = new ArrayList<>();
        private int theme;
        private int logo;

        /**
         * A provider given twice is kept twice here, unlike FirebaseUI, which throws
         * IllegalArgumentException.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) providers.add(config.providerId);
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public Intent build() {
            return new Intent("com.firebase.ui.auth.SIGN_IN")
                    .putStringArrayListExtra("providers", providers)
                    .putExtra("theme", theme)
                    .putExtra("logo", logo);
        }
    }
}
