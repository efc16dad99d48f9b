// Part of the stand-in for FirebaseUI Auth (see AuthUI): the sign-in screen. With no sign-in service
// here it signs in, at once, this device's local account of the provider it was opened for (the app
// opens it for one provider, as the provider's own screens would), and ends with RESULT_OK and a
// response.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public class KickoffActivity extends Activity {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    static final String EXTRA_PROVIDERS = "extra_providers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> providers = getIntent().getStringArrayListExtra(EXTRA_PROVIDERS);
        if (providers == null || providers.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The provider id is its domain ("google.com"), so the local account is me@google.com.
            String email = "me@" + providers.get(0);
            String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            boolean newUser = FirebaseAuth.getInstance().signInLocalAccount(uid, email);
            setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_NEW_USER, newUser));
        }
        finish();
    }
}
