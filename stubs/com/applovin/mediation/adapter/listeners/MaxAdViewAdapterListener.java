// Stand-in for AppLovin MAX's com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener (not served
// by any registry): how an adapter reports its banner load back to MAX.
package com.applovin.mediation.adapter.listeners;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded(View adView);

    void onAdViewAdLoadFailed(MaxAdapterError error);

    void onAdViewAdClicked();
}
