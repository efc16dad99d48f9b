// Stand-in for AppLovin SDK's com.applovin.sdk.AppLovinSdkConfiguration (not served by any registry):
// the configuration handed to SdkInitializationListener; the stand-in's carries nothing.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
