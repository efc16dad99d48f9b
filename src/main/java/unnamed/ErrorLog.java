package unnamed;

import android.util.Log;

/**
 * Reports an error condition that the caller handles itself (it returns null/false or throws
 * right after); the message only goes to logcat.
 */
public final class ErrorLog {
    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void report(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void fail(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
