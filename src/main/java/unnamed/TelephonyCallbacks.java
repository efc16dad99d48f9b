/*
 * Plain cast of a proxy object; a non-TelephonyCallback argument throws ClassCastException.
 */
package unnamed;

import android.telephony.TelephonyCallback;

public final class TelephonyCallbacks {
    public static TelephonyCallback asTelephonyCallback(Object callbackProxy) {
        return (TelephonyCallback) callbackProxy;
    }
}
