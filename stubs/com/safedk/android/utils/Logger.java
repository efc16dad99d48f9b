// Stand-in for SafeDK's com.safedk.android.utils.Logger (SafeDK, AppLovin's ad-review instrumentation, has
// no published artifact). SafeDK's build step put these trace calls into the app's code; here they go to
// logcat at debug level.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
