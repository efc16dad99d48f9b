// Stand-in for MoPub's com.mopub.mobileads.AdLifecycleListener (the MoPub SDK is not served by any
// registry): how an adapter tells the SDK about its load and the user's interaction.
package com.mopub.mobileads;

public interface AdLifecycleListener {

    interface LoadListener {
        void onAdLoaded();

        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    interface InteractionListener {
        void onAdFailed(MoPubErrorCode errorCode);

        void onAdClicked();

        void onAdImpression();
    }
}
