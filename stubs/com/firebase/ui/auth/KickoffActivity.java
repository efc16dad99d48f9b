// Part of the stand-in for FirebaseUI Auth (see AuthUI): the sign-in screen. With no sign-in service
// here it ends at once with RESULT_CANCELED and no response, as when the user backs out.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

public class KickoffActivity extends Activity {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    static final String EXTRA_PROVIDERS = "extra_providers";
    static final String EXTRA_SMART_LOCK = "extra_smart_lock";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
