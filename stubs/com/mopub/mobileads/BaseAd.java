// Stand-in for MoPub's custom-event base com.mopub.mobileads.BaseAd (the MoPub SDK is not served by any
// registry): what an app's network adapter overrides and the listeners the SDK hands it. There is no
// MoPub SDK here, so nothing loads these adapters; the class keeps only what the adapters use.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.common.LifecycleListener;

public abstract class BaseAd {
    protected AdLifecycleListener.LoadListener mLoadListener;
    protected AdLifecycleListener.InteractionListener mInteractionListener;
    private boolean automaticImpressionAndClickTracking = true;

    protected abstract boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) throws Exception;

    protected abstract void load(Context context, AdData adData) throws Exception;

    protected abstract void onInvalidate();

    protected abstract LifecycleListener getLifecycleListener();

    protected abstract String getAdNetworkId();

    protected View getAdView() {
        return null;
    }

    /** Off when the adapter reports impressions and clicks to the listeners itself. */
    protected void setAutomaticImpressionAndClickTracking(boolean automatic) {
        automaticImpressionAndClickTracking = automatic;
    }
}
