/*
 * Wraps the listener-based Google Mobile Ads InterstitialAd for one ad unit. The listener set in
 * the constructor keeps the loaded flag and forwards each result to the callback stored by the
 * latest load(callback), so results reach a callback only after load has been called. show() needs
 * a loaded ad and an activity that is not finishing. destroy() drops the ad, the callback and the
 * activity, after which load and show do nothing and isLoaded is false.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial for one ad unit. load() asks for an ad and tells the callback; show()
 * shows it only once it is loaded, then a new one is loaded for the next time.
 */
public final class AdmobAd extends InterstitialAdHandle {

    private Activity activity;
    private InterstitialAd interstitialAd;
    private AdHandle.Callback callback;

    public AdmobAd(Activity activity, String adUnitId) {
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setLoaded(true);
                // The field is read once so that the null check and the call use the same
                // callback.
                AdHandle.Callback current = callback;
                if (current != null) {
                    current.onAdLoaded(AdmobAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                DebugLog.log("AdTag", "admob interstitial failed " + errorCode);
                setLoaded(false);
                AdHandle.Callback current = callback;
                if (current != null) {
                    current.onAdFailed(AdmobAd.this);
                }
            }
        });
    }

    @Override
    public InterstitialAdHandle load(AdHandle.Callback callback) {
        this.callback = callback;
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        return this;
    }

    @Override
    public boolean isLoaded() {
        // This asks the SDK instead of the stored flag, so it is false once destroy has cleared
        // the ad.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public AdHandle show() {
        InterstitialAd ad = interstitialAd;
        if (ad != null && ad.isLoaded() && activity != null && !activity.isFinishing()) {
            ad.show();
            // A shown interstitial cannot be shown again, so the flag is cleared and the next ad
            // is requested at once.
            setLoaded(false);
            ad.loadAd(new AdRequest.Builder().build());
        }
        return this;
    }

    @Override
    public AdHandle destroy() {
        if (interstitialAd != null) {
            // The listener is removed first, so late SDK events no longer touch this object.
            interstitialAd.setAdListener(null);
        }
        interstitialAd = null;
        callback = null;
        activity = null;
        setLoaded(false);
        return this;
    }
}
