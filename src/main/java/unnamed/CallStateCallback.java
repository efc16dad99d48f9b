/*
 * A TelephonyCallback that turns each call-state change into a boolean for a wrapped function:
 * true when the state is ringing (1) or off-hook (2), false otherwise, such as idle (0).
 */
package unnamed;

import android.telephony.TelephonyCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    final Function1<Boolean, Unit> callback;

    CallStateCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    public void onCallStateChanged(int state) {
        LogUtil.debug("call-", String.valueOf(state));
        boolean z = true;
        int i = state == 1 ? 1 : 0;
        if (state != 2) {
            z = false;
        }
        this.callback.invoke(Boolean.valueOf(i != 0 || z));
    }
}
