// Stand-in for FirebaseUI Auth's com.firebase.ui.auth.AuthUI (com.firebaseui:firebase-ui-auth is served,
// but it runs only on Firebase Auth, which is not served and is a stand-in here with no user). The sign-in
// screen is KickoffActivity, which offers no sign-in and returns "cancelled" at once.
package com.firebase.ui.auth;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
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
        private final List<String> permissions;

        IdpConfig(String providerId, List<String> permissions) {
            this.providerId = providerId;
            this.permissions = permissions;
        }

        @NonNull
        public String getProviderId() {
            return providerId;
        }

        public static final class GoogleBuilder {
            @NonNull
            public IdpConfig build() {
                return new IdpConfig("google.com", Collections.emptyList());
            }
        }

        public static final class FacebookBuilder {
            private List<String> permissions = Collections.emptyList();

            @NonNull
            public FacebookBuilder setPermissions(@NonNull List<String> permissions) {
                this.permissions = new ArrayList<>(permissions);
                return this;
            }

            @NonNull
            public IdpConfig build() {
                return new IdpConfig("facebook.com", permissions);
            }
        }

        public static final class AppleBuilder {
            @NonNull
            public IdpConfig build() {
                return new IdpConfig("apple.com", Collections.emptyList());
            }
        }
    }

    /** Builds the intent that opens the sign-in screen for the given providers. */
    public static final class SignInIntentBuilder {
        private final ArrayList<String> providers = new ArrayList<>();
        private boolean smartLockEnabled = true;

        SignInIntentBuilder() {
        }

        @NonNull
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            smartLockEnabled = enabled;
            return this;
        }

        @NonNull
        public SignInIntentBuilder setAvailableProviders(@NonNull List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) {
                providers.add(config.getProviderId());
            }
            return this;
        }

        @NonNull
        public Intent build() {
            return new Intent(KickoffActivity.ACTION_SIGN_IN)
                    .putStringArrayListExtra(KickoffActivity.EXTRA_PROVIDERS, providers)
                    .putExtra(KickoffActivity.EXTRA_SMART_LOCK, smartLockEnabled);
        }
    }
}
