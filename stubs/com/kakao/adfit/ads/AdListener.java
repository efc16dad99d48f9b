// Stand-in for Kakao AdFit's com.kakao.adfit.ads.AdListener (AdFit is served only from Kakao's own
// repository, not from any registry reached here).
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
