package unnamed;

import android.util.Log;

/**
 * Diagnostic breadcrumbs, handled exceptions and custom keys for crash analysis. No crash
 * reporting service is available, so everything is written to logcat under "DiagnosticLog".
 */
public final class DiagnosticLog {
    private static final String TAG = "DiagnosticLog";

    private DiagnosticLog() {
    }

    /**
     * A breadcrumb message.
     */
    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        Log.w(TAG, String.valueOf(throwable), throwable);
    }

    public static void logThrowable(Throwable throwable) {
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

    /**
     * Attaches a key/value to later reports; here it is logged once when set.
     */
    public static void setCustomKey(String key, Object value) {
        Log.i(TAG, "key " + key + " = " + value);
    }
}
