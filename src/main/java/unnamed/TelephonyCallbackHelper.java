package unnamed;

import android.telephony.TelephonyCallback;

/**
 * Hands a call-state callback that was kept as a plain object to the telephony service.
 */
public final class TelephonyCallbackHelper {
    private TelephonyCallbackHelper() {
    }

    public static TelephonyCallback asTelephonyCallback(Object callback) {
        return (TelephonyCallback) callback;
    }
}
