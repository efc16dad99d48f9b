// Stand-in for Mocoplex Adlib's com.mocoplex.adlib.AdlibManager (not served by any registry). Ads fill
// nothing: a dialog-ad request is answered with the failure message (what = -1) and no dialog ad is ever
// available.
package com.mocoplex.adlib;

import android.content.Context;
import android.os.Handler;

import com.mocoplex.adlib.dlg.AdlibDialogAdListener;

public class AdlibManager {
    /** Message code sent to the request handler when a dialog ad was received. */
    public static final int DID_SUCCEED = 1;
    /** Message code sent to the request handler when no dialog ad could be had. */
    public static final int DID_ERROR = -1;

    private final String apiKey;
    private Context context;

    public AdlibManager(String apiKey) {
        this.apiKey = apiKey;
    }

    public void onCreate(Context context) {
        this.context = context;
    }

    public void requestAdDialog(Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(DID_ERROR);
        }
    }

    public boolean isAvailableAdDialog() {
        return false;
    }

    /** Never reached while no dialog ad is available; there is nothing to show. */
    public void showAdDialog(String leftButton, String rightButton, String message, String color,
                             AdlibDialogAdListener listener) {
    }
}
