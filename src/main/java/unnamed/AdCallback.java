package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The slot a banner ad goes into (AdSlotController): the banner hands it its view, asks it to clear
 * the views of an earlier attempt, and asks for the next network when it has no ad.
 */
public interface AdCallback {

    void addAdView(View adView, ViewGroup.LayoutParams params);

    void removeAdViews();

    /** Loads the network at this depth of the slot's order (the failed banner was given it). */
    void retry(int depth);

    /** A banner is about to change what the slot shows: the views of an earlier attempt go. */
    default void onUpdate() {
        removeAdViews();
    }

    /** The banner's view has an ad and goes into the slot. */
    default void onAdViewReady(View adView, ViewGroup.LayoutParams params) {
        addAdView(adView, params);
    }

    /** The banner's view goes into the slot now and fills itself when its ad arrives. */
    default void attachAdView(View adView, ViewGroup.LayoutParams params) {
        addAdView(adView, params);
    }
}
