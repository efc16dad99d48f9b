package unnamed;

import android.util.Log;

/**
 * Debug logging to logcat. Calls without a tag go under "DebugLog"; a Class argument uses its
 * simple name as the tag.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(Class<?> source, String message) {
        Log.d(source.getSimpleName(), String.valueOf(message));
    }

    /**
     * The throwable's stack trace is written after the message.
     */
    public static void log(Throwable throwable, String message) {
        Log.d(TAG, String.valueOf(message), throwable);
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void print(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    /**
     * With arguments the message is a String.format pattern; without, it is logged as it is, so a
     * lone '%' does no harm.
     */
    public static void e(String message, Object... args) {
        Log.e(TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }
}
