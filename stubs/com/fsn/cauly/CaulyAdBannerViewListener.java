// Stand-in for Cauly's com.fsn.cauly.CaulyAdBannerViewListener (the Cauly SDK is not served by any registry).
package com.fsn.cauly;

public interface CaulyAdBannerViewListener {
    void onReceiveAd(CaulyAdBannerView adView, boolean isChargeableAd);

    void onFailedToReceiveAd(CaulyAdBannerView adView, int errorCode, String errorMessage);

    void onShowLandingScreen(CaulyAdBannerView adView);

    void onCloseLandingScreen(CaulyAdBannerView adView);

    void onTimeout(CaulyAdBannerView adView, String message);
}
