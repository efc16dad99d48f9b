/*
 * Shows an AppLovin MAX adaptive banner through the BannerAd base, which holds the activity,
 * callback, ad id, loaded flag and destroyed state. The constructor builds the MaxAdView at full
 * width and at the adaptive banner height. load then attaches an event listener and a revenue
 * listener and starts the request. Each listener callback returns early once the banner is
 * destroyed. A successful load hands the view and its layout params to the callback and marks the
 * ad loaded. Load or display failures mark it unloaded and, unless ignoreFailure is set, call
 * handleLoadFailure.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MaxBannerAd extends BannerAd {

    /**
     * Set to null by destroy. hide, show and destroy check it before using it.
     */
    private MaxAdView adView;

    /**
     * When true, load and display failures only clear the loaded flag and skip handleLoadFailure.
     */
    private boolean ignoreFailure;

    public MaxBannerAd(Activity activity, String adUnitId, AdCallback adCallback, boolean ignoreFailure) {
        super();
        init(activity, adUnitId, adCallback, ignoreFailure);
    }

    /**
     * Static so the revenue lambda can pass the banner in. Impressions that arrive after destroy
     * are dropped, and any Exception from analytics is swallowed, so it never reaches the SDK
     * callback.
     */
    public static void logAdRevenue(MaxBannerAd maxBannerAd, MaxAd maxAd) {
        if (!maxBannerAd.isDestroyed()) {
            try {
                Activity activity = maxBannerAd.getActivity();
                if (activity != null) {
                    AnalyticsTracker2 analyticsTracker2 = AnalyticsTracker2.INSTANCE;
                    analyticsTracker2.initialize(activity, AnalyticsTracker2.Destination.FIREBASE);
                    // The revenue double is rounded half-up to six decimals, trailing zeros are
                    // stripped, and the result is printed without an exponent. So 0.0012345678
                    // becomes "0.001235", 0.5 becomes "0.5", and 0.000001 becomes "0.000001"
                    // rather than "1E-6".
                    analyticsTracker2.logEvent("ad_impression",
                            MapsKt.mapOf(TuplesKt.to("ad_platform", "appLovin"), TuplesKt.to("ad_unit_name", maxAd.getAdUnitId()),
                            TuplesKt.to("ad_format", maxAd.getFormat().getLabel()), TuplesKt.to("ad_source", maxAd.getNetworkName()),
                            TuplesKt.to("value",
                            new BigDecimal(maxAd.getRevenue()).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros()
                            .toPlainString()), TuplesKt.to("currency", "USD")));
                }
            } catch (Exception e) {
                // analytics errors are ignored
            }
        }
    }

    private void init(Activity activity, String adUnitId, AdCallback adCallback, boolean ignoreFailure) {
        setActivity(activity);
        setCallback(adCallback);
        setAdId(adUnitId);
        this.ignoreFailure = ignoreFailure;
        this.adView = new MaxAdView(adUnitId, activity);
        // The adaptive banner height is given in dp for this activity and is converted to pixels.
        // Width -1 is MATCH_PARENT, so the banner spans its FrameLayout parent.
        int dpToPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        View maxAdView = this.adView;
        if (maxAdView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, dpToPx);
            layoutParams.gravity = 0;
            maxAdView.setLayoutParams(layoutParams);
        }
        MaxAdView maxAdView2 = this.adView;
        if (maxAdView2 != null) {
            // Asks the SDK for an adaptive banner, which matches the adaptive height used for the
            // layout params.
            maxAdView2.setExtraParameter("adaptive_banner", "true");
        }
    }

    @Override
    public AdHandle load() {
        DebugLog.debug("TAG", ":::Max Request Load");
        MaxAdView maxAdView = this.adView;
        // Each load call attaches a new listener. load dereferences adView, so it must not run
        // after destroy.
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                DebugLog.debug("TAG", ":::Max Banner onAdClicked");
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                DebugLog.debug("TAG", ":::Max Banner Collapsed");
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                if (!MaxBannerAd.this.ignoreFailure) {
                    // handleLoadFailure runs before the loaded flag is cleared, so it still sees
                    // the previous loaded state.
                    MaxBannerAd.this.handleLoadFailure();
                }
                MaxBannerAd.this.setLoaded(false);
                DebugLog.debug("TAG", ":::Max Banner Failed" + maxError);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                DebugLog.debug("TAG", ":::Max Banner onAdDisplayed");
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                DebugLog.debug("TAG", ":::Max Banner Expanded");
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                DebugLog.debug("TAG", ":::Max Banner onAdHidden");
            }

            @Override
            public void onAdLoadFailed(String str, MaxError maxError) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                if (!MaxBannerAd.this.ignoreFailure) {
                    MaxBannerAd.this.handleLoadFailure();
                }
                MaxBannerAd.this.setLoaded(false);
                DebugLog.debug("TAG", ":::Max Banner Failed" + maxError);
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (MaxBannerAd.this.isDestroyed()) {
                    return;
                }
                DebugLog.debug("ad-", ":::Max onAdLoaded Load");
                AdCallback adCallback = MaxBannerAd.this.getCallback();
                if (adCallback != null) {
                    adCallback.onUpdate();
                }
                AppLovinSdkUtils.Size size = maxAd.getSize();
                ViewGroup.LayoutParams layoutParams;
                // Only the reported height goes into the params, converted to pixels through
                // ViewUtils.dpToPx, and the width stays MATCH_PARENT. If the ad reports no size,
                // the callback gets null params.
                if (size != null) {
                    BannerAd bannerAd = MaxBannerAd.this;
                    int width = size.getWidth();
                    Activity activity = bannerAd.getActivity();
                    ViewUtils.dpToPx(width, activity);
                    int height = size.getHeight();
                    Activity activity2 = bannerAd.getActivity();
                    int heightPx = ViewUtils.dpToPx(height, activity2);
                    String adValue = maxAd.getAdValue("is_js_tag_ad");
                    if (adValue != null) {
                        StringUtils.toBooleanOrNull(adValue);
                    }
                    layoutParams = new ViewGroup.LayoutParams(-1, heightPx);
                } else {
                    layoutParams = null;
                }
                String networkName = maxAd.getNetworkName();
                String networkPlacement = maxAd.getNetworkPlacement();
                AppLovinSdkUtils.Size size2 = maxAd.getSize();
                Double revenue = maxAd.getRevenue();
                DebugLog.info("ad-max", networkName + " " + networkPlacement + " " + size2 + " " + revenue);
                // The callback receives the view itself together with the params, which may be
                // null, so that it can place the banner. The ad is marked loaded only after this.
                if (MaxBannerAd.this.adView != null) {
                    MaxBannerAd maxBannerAd = MaxBannerAd.this;
                    AdCallback adCallback2 = maxBannerAd.getCallback();
                    if (adCallback2 != null) {
                        adCallback2.onAdViewReady(maxBannerAd.adView, layoutParams);
                    }
                }
                MaxBannerAd.this.setLoaded(true);
            }
        });
        MaxAdView maxAdView2 = this.adView;
        // Each paid impression goes to logAdRevenue together with this banner.
        maxAdView2.setRevenueListener(ad -> logAdRevenue(this, ad));
        AdCallback adCallback = getCallback();
        if (adCallback != null) {
            adCallback.onUpdate();
        }
        MaxAdView maxAdView3 = this.adView;
        // loadAd starts the request asynchronously. This method returns before any listener
        // callback runs, so callers must not assume the ad is loaded. onUpdate is also called a
        // second time when an ad arrives.
        maxAdView3.loadAd();
        DebugLog.debug("ad-", ":::Max onAdLoaded Load start");
        return this;
    }

    @Override
    public AdHandle destroy() {
        // An inactive banner is returned untouched, with adView and the destroyed state left as
        // they are.
        if (!isActive()) {
            return this;
        }
        try {
            MaxAdView maxAdView = this.adView;
            if (maxAdView != null) {
                // Listeners are detached before the view is destroyed, so the view no longer holds
                // this object's callbacks.
                maxAdView.setListener(null);
            }
            MaxAdView maxAdView2 = this.adView;
            if (maxAdView2 != null) {
                maxAdView2.setRevenueListener(null);
            }
            MaxAdView maxAdView3 = this.adView;
            if (maxAdView3 != null) {
                maxAdView3.destroy();
            }
        } finally {
            // The finally block nulls adView and marks the banner destroyed even if the SDK
            // throws. Any such exception still propagates to the caller.
            this.adView = null;
            markDestroyed();
        }
        return this;
    }

    public void hide() {
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            // Stops automatic refresh while the banner is hidden, and show restarts it. Both do
            // nothing after destroy, because adView is null then.
            maxAdView.stopAutoRefresh();
        }
    }

    public void show() {
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
    }
}
