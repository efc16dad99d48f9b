// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd (not served by any registry). The stand-in SDK
// never loads an ad, so no instance is handed to callers; the interface keeps their code compiling.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();

    AppLovinSdkUtils.Size getSize();

    String getAdValue(String key);
}
