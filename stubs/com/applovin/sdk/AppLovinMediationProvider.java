// Stand-in for AppLovin SDK's com.applovin.sdk.AppLovinMediationProvider (not served by any registry).
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
