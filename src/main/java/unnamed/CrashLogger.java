package unnamed;

import android.util.Log;

/**
 * Crash-report logging. Crashlytics is not available, so messages and non-fatal exceptions are
 * logged locally under "CrashLogger".
 */
public final class CrashLogger {
    private static final String TAG = "CrashLogger";

    private CrashLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        Log.w(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Records a handled exception (non-fatal).
     */
    public static void record(Throwable throwable) {
        Log.e(TAG, "non-fatal: " + throwable, throwable);
    }

    public static void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal: " + throwable, throwable);
    }
}
