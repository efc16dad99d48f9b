// Stand-in for AdPie's banner view com.gomfactory.adpie.sdk.AdView (the AdPie SDK is not served by any
// registry). Ads fill nothing: load() reports "no ad" to the listener on the main thread and the view stays
// an empty FrameLayout.
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The error code reported when no ad was served. */
    public static final int ERROR_NO_AD = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String slotId;
    private boolean scaleUp;
    private boolean autoBgColor;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setScaleUp(boolean scaleUp) {
        this.scaleUp = scaleUp;
    }

    public void setAutoBgColor(boolean autoBgColor) {
        this.autoBgColor = autoBgColor;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(ERROR_NO_AD);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdClicked();
    }
}
