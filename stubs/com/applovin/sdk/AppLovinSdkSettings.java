// Stand-in for AppLovin SDK's com.applovin.sdk.AppLovinSdkSettings (not served by any registry).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
