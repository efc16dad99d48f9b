// Stand-in for Stetho's com.facebook.stetho.common.LogUtil (Stetho is not served by any registry at the
// versions tried): error-level logging to logcat.
package com.facebook.stetho.common;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
