// Stand-in for AdPie's com.gomfactory.adpie.sdk.AdPieSDK (the AdPie SDK is not served by any registry).
package com.gomfactory.adpie.sdk;

import android.content.Context;

public final class AdPieSDK {
    private static final AdPieSDK INSTANCE = new AdPieSDK();

    private String appId;

    private AdPieSDK() {
    }

    public static AdPieSDK getInstance() {
        return INSTANCE;
    }

    /** Remembers the app id; no ad network is contacted. */
    public void initialize(Context context, String appId) {
        this.appId = appId;
    }
}
