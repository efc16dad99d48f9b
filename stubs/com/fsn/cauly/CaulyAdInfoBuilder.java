// Stand-in for Cauly's com.fsn.cauly.CaulyAdInfoBuilder (the Cauly SDK is not served by any registry).
package com.fsn.cauly;

public final class CaulyAdInfoBuilder {
    final String appCode;
    String effect = "None";
    boolean bannerInterval = true;
    boolean dynamicReloadInterval = true;
    String bannerHeight;
    int bannerWidth = 320;
    int bannerHeightDp = 50;
    boolean lock;

    public CaulyAdInfoBuilder(String appCode) {
        this.appCode = appCode;
    }

    public CaulyAdInfoBuilder effect(String effect) {
        this.effect = effect;
        return this;
    }

    public CaulyAdInfoBuilder banner_interval(boolean enabled) {
        this.bannerInterval = enabled;
        return this;
    }

    public CaulyAdInfoBuilder dynamicReloadInterval(boolean enabled) {
        this.dynamicReloadInterval = enabled;
        return this;
    }

    public CaulyAdInfoBuilder bannerHeight(String bannerHeight) {
        this.bannerHeight = bannerHeight;
        return this;
    }

    public CaulyAdInfoBuilder setBannerSize(int width, int height) {
        this.bannerWidth = width;
        this.bannerHeightDp = height;
        return this;
    }

    public CaulyAdInfoBuilder enableLock(boolean lock) {
        this.lock = lock;
        return this;
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo(this);
    }
}
