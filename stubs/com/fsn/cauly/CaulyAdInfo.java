// Stand-in for Cauly's com.fsn.cauly.CaulyAdInfo (the Cauly SDK is not served by any registry): the ad
// request settings built by CaulyAdInfoBuilder.
package com.fsn.cauly;

public final class CaulyAdInfo {
    final String appCode;
    final String effect;
    final boolean bannerInterval;
    final boolean dynamicReloadInterval;
    final String bannerHeight;
    final int bannerWidth;
    final int bannerHeightDp;
    final boolean lock;

    CaulyAdInfo(CaulyAdInfoBuilder builder) {
        appCode = builder.appCode;
        effect = builder.effect;
        bannerInterval = builder.bannerInterval;
        dynamicReloadInterval = builder.dynamicReloadInterval;
        bannerHeight = builder.bannerHeight;
        bannerWidth = builder.bannerWidth;
        bannerHeightDp = builder.bannerHeightDp;
        lock = builder.lock;
    }
}
