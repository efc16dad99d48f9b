/*
 * Serves as a MoPub custom banner that loads a Kakao AdFit BannerAdView and reports its events
 * back to MoPub. MoPub calls load with AdData extras. A non-empty clientId is required, and when
 * isCellularOnly is "true" the load fails unless the device is on a cellular network. Otherwise
 * the banner is built at 320x50 with this object as its AdListener, and the AdFit callbacks
 * onAdLoaded, onAdFailed and onAdClicked forward to mLoadListener and mInteractionListener. The
 * lifecycle listener pauses and resumes the view, and onInvalidate removes it and destroys it.
 */
package me.thedaybefore.common.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.LifecycleListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.logging.MoPubLog.AdapterLogEvent;
import com.mopub.common.util.Views;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.AdLifecycleListener;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import unnamed.AppLogger;

import me.thedaybefore.memowidget.core.util.NetworkUtils;

public final class AdfitMediationBanner extends BaseAd implements AdListener {

    /**
     * Holds no members; it only gives the class a static Companion instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Passed as the first log argument so MoPub log lines name this adapter.
     */
    private static final String logTag = AdfitMediationBanner.class.getSimpleName();

    private BannerAdView adView;
    private boolean cellularOnly;
    private String clientId;

    public AdfitMediationBanner() {
        AppLogger.debug(":::::::mopub AdfitMediationBanner");
    }

    @Override
    public String getAdNetworkId() {
        // Before load has set clientId, the network id is reported as an empty string instead of
        // null.
        String aVerified = clientId == null ? "" : clientId;
        return aVerified;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        // Returns a new listener on each call. Only pause and resume act, and both check adView
        // because it exists only after a load has built it and is nulled by onInvalidate.
        return new LifecycleListener() {
            @Override
            public void onBackPressed(Activity activity) {
            }

            @Override
            public void onCreate(Activity activity) {
            }

            @Override
            public void onDestroy(Activity activity) {
            }

            @Override
            public void onPause(Activity activity) {
                if (adView != null) {
                    adView.pause();
                }
            }

            @Override
            public void onRestart(Activity activity) {
            }

            @Override
            public void onResume(Activity activity) {
                if (adView != null) {
                    adView.resume();
                }
            }

            @Override
            public void onStart(Activity activity) {
            }

            @Override
            public void onStop(Activity activity) {
            }
        };
    }

    @Override
    protected boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) {
        // No AdFit SDK setup is done here; MoPub is always told initialization succeeded.
        return true;
    }

    @Override
    protected void load(Context context, AdData adData) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(adData);
        // Automatic tracking is off, so the impression is posted from onAdLoaded and clicks are
        // forwarded from onAdClicked.
        this.setAutomaticImpressionAndClickTracking(false);
        Map<String, String> extras = adData.getExtras();
        if (this.extrasAreValid(extras)) {
            this.clientId = extras.get("clientId");
            String isCellularOnly = extras.get("isCellularOnly");
            // Only the exact string "true" turns this on; a missing value, "TRUE" or "1" all leave
            // it false.
            this.cellularOnly = "true".equals(isCellularOnly);
            if (cellularOnly) {
                NetworkUtils.Companion networkUtils = NetworkUtils.Companion;
                // For example, on Wi-Fi with isCellularOnly "true", the load is reported as
                // NETWORK_NO_FILL and returns before any view is created.
                if (!networkUtils.isCellularNetwork(context)) {
                    String adNetworkId = this.getAdNetworkId();
                    AdapterLogEvent failedEvent = AdapterLogEvent.LOAD_FAILED;
                    Object[] logArgs = new Object[]{logTag, MoPubErrorCode.NETWORK_NO_FILL.getIntCode(), MoPubErrorCode.NETWORK_NO_FILL};
                    MoPubLog.log(adNetworkId, failedEvent, logArgs);
                    AdLifecycleListener.LoadListener loadListener = this.mLoadListener;
                    if (loadListener != null) {
                        loadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
                    }

                    return;
                }
            }

            // The client id and this listener are set before loadAd, so the load callbacks reach
            // this object.
            this.adView = new BannerAdView(context);
            BannerAdView bannerAdView = this.adView;

            bannerAdView.setClientId(clientId);
            bannerAdView = adView;
            bannerAdView.setAdListener(this);
            bannerAdView = adView;
            bannerAdView.setAdUnitSize("320x50");
            bannerAdView = adView;
            bannerAdView.loadAd();
            MoPubLog.log(this.getAdNetworkId(), AdapterLogEvent.LOAD_ATTEMPTED, new Object[]{logTag});
        } else {
            String adNetworkId = getAdNetworkId();
            AdapterLogEvent failedEvent = AdapterLogEvent.LOAD_FAILED;
            Object[] logArgs = new Object[]{logTag, MoPubErrorCode.NETWORK_NO_FILL.getIntCode(), MoPubErrorCode.NETWORK_NO_FILL};
            MoPubLog.log(adNetworkId, failedEvent, logArgs);
            AdLifecycleListener.LoadListener loadListener = this.mLoadListener;
            if (loadListener != null) {
                loadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }

        }
    }

    @Override
    protected void onInvalidate() {
        // The view is detached from its parent before it is destroyed, and nulling it makes later
        // pause and resume calls skip it.
        if (adView != null) {
            Views.removeFromParent(adView);
            adView.destroy();
            adView = null;
        }

    }

    /**
     * Valid only when clientId is present and non-empty. For example, {"clientId": ""} and a map
     * without the key both give false.
     */
    private final boolean extrasAreValid(Map<String, String> extras) {
        String clientIdValue = extras.get("clientId");
        boolean valid;
        if (clientIdValue != null) {
            if (clientIdValue.length() > 0) {
                valid = true;
                return valid;
            }
        }

        valid = false;
        return valid;
    }

    @Override
    public void onAdLoaded() {
        MoPubLog.log(this.getAdNetworkId(), AdapterLogEvent.CUSTOM, new Object[]{logTag, "Adfit banner ad logged impression."});
        MoPubLog.log(this.getAdNetworkId(), AdapterLogEvent.CUSTOM, new Object[]{logTag, "Adfit banner ad loaded successfully. Showing ad..."});
        AdLifecycleListener.LoadListener loadListener;
        // Success is logged only when a load listener is attached, but the impression is posted
        // whether or not one is.
        if (this.mLoadListener != null) {
            loadListener = this.mLoadListener;
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }

            MoPubLog.log(this.getAdNetworkId(), AdapterLogEvent.LOAD_SUCCESS, new Object[]{logTag});
        }

        View bannerView = this.adView;
        if (bannerView != null) {
            // Impression is reported shortly after the banner has been shown
            bannerView.postDelayed(() -> {
                AdLifecycleListener.InteractionListener interactionListener = this.mInteractionListener;
                if (interactionListener != null) {
                    interactionListener.onAdImpression();
                }
            }, 50L);
        }

    }

    @Override
    public void onAdFailed(int errorCode) {
        MoPubLog.log(this.getAdNetworkId(), AdapterLogEvent.CUSTOM,
                new Object[]{logTag, "Adfit banner ad failed to load."});
        AdapterLogEvent failedEvent = AdapterLogEvent.LOAD_FAILED;
        Object[] logArgs = new Object[]{logTag, MoPubErrorCode.UNSPECIFIED.getIntCode(), MoPubErrorCode.UNSPECIFIED};
        MoPubLog.log(this.getAdNetworkId(), failedEvent, logArgs);
        AdLifecycleListener.LoadListener loadListener = this.mLoadListener;
        if (loadListener != null) {
            loadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
        }

    }

    @Override
    public void onAdClicked() {
        // Clicks are forwarded by hand because automatic click tracking was turned off in load.
        AdLifecycleListener.InteractionListener interactionListener = this.mInteractionListener;
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }

        MoPubLog.log(this.getAdNetworkId(), AdapterLogEvent.CLICKED, new Object[]{logTag});
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
