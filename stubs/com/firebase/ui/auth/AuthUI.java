// Stand-in for FirebaseUI Auth's com.firebase.ui.auth.AuthUI (com.firebaseui:firebase-ui-auth is served,
// but it runs only on Firebase Auth, which is not served and is a stand-in here). The sign-in screen is
// KickoffActivity, which signs in a local account of the provider asked for.
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    @NonNull
    public static AuthUI getInstance() {
        return INSTANCE;
    }

    @NonNull
    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** One sign-in provider offered on the sign-in screen. */
    public static final class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static final class GoogleBuilder {
            @NonNull
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        public static final class FacebookBuilder {
            /** The stand-in's local account needs no permissions. */
            @NonNull
            public FacebookBuilder setPermissions(@NonNull List<String> permissions) {
                return this;
            }

            @NonNull
            public IdpConfig build() {
                return new IdpConfig("facebook.com");
            }
        }

        public static final class AppleBuilder {
            @NonNull
            public IdpConfig build() {
                return new IdpConfig("apple.com");
            }
        }
    }

    /** Builds the intent that opens the sign-in screen for the given providers. */
    public static final class SignInIntentBuilder {
        private final ArrayList<String> providers = new ArrayList<>();

        SignInIntentBuilder() {
        }

        /** The stand-in keeps no credentials to offer again. */
        @NonNull
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        @NonNull
        public SignInIntentBuilder setAvailableProviders(@NonNull List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) {
                providers.add(config.providerId);
            }
            return this;
        }

        @NonNull
        public Intent build() {
            return new Intent(KickoffActivity.ACTION_SIGN_IN)
                    .putStringArrayListExtra(KickoffActivity.EXTRA_PROVIDERS, providers);
        }
    }
}
