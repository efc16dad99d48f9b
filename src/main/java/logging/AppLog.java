/*
 * Static wrappers over android.util.Log at debug, info and error level; String.valueOf turns a
 * null message into the text "null".
 */
package logging;

import android.util.Log;

/**
 * Short logging helper over logcat; calls without a tag go under "AppLog".
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * The throwable's string form becomes the message, and its stack trace follows it.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
