/*
 * Abstract base for the firstscreen fragments that manages one ad slot, an interstitial ad and an
 * analytics helper across the fragment lifecycle. showPopup tears down any existing
 * AdSlotController and, after gating checks, creates and loads a new one on the activity's content
 * view. onPause and onResume forward to that controller, while onStop and onDestroy destroy it.
 * showInterstitialAd has no effect until loadInterstitialAd has run, and showMessage relies on the
 * helper assigned in onCreateView.
 */
package com.alvefen.memowidget.firstscreen.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alvefen.memowidget.core.BaseFragment;

import java.util.Objects;

import unnamed.AdSlotController;
import unnamed.AnalyticsManager;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.InterstitialAdManager;
import unnamed.LocaleUtils;
import unnamed.MemoWidgetPrefs;

public abstract class FirstscreenBaseFragment extends BaseFragment {
    private InterstitialAdManager interstitialAd;
    private AdSlotController dialog;
    private AnalyticsManager messageHelper;

    /**
     * The field is cleared in finally, so it is reset even when destroy throws. The identity check
     * keeps any controller assigned during destroy from being wiped.
     */
    private void dismissDialog() {
        AdSlotController dialog2 = this.dialog;
        try {
            if (dialog2 != null) {
                dialog2.destroy();
            }
        } finally {
            if (this.dialog == dialog2) {
                this.dialog = null;
            }
        }
    }

    /**
     * Does nothing when the fragment is not added. Any previous slot is destroyed first, so at
     * most one controller is held.
     */
    public final void showPopup() {
        if (isAdded()) {
            dismissDialog();
            MemoWidgetPrefs.PrefsHelper prefsHelper = MemoWidgetPrefs.Companion;

            Context requireContext = requireContext();
            // When this prefs flag is enabled, all the gating below is skipped and the slot always
            // loads.
            if (!prefsHelper.isPrefsFlagEnabled(requireContext)) {

                Context requireContext2 = requireContext();
                // Any one of these conditions, such as ad-free, a Google device or a US English or
                // Singapore locale, ends the call without showing a slot.
                if (prefsHelper.isAdFree(requireContext2) || AppUtils.INSTANCE.isGoogleDevice() || LocaleUtils.isUsEnglish() || LocaleUtils.isSingapore()) {
                    return;
                }

                AppPreferences.AppPreferencesStore appPreferencesStore = AppPreferences.Companion;
                Context requireContext3 = requireContext();
                // A true result from shouldShowAfter for the current time also suppresses the
                // slot.
                if (appPreferencesStore.shouldShowAfter(requireContext3, System.currentTimeMillis())) {
                    return;
                }
            }

            // Checks isAdded again before requireActivity, which throws when the fragment is
            // detached.
            if (isAdded()) {
                AdSlotController popup = new AdSlotController(Objects.requireNonNull(requireActivity()), Objects.requireNonNull(requireActivity().findViewById(android.R.id.content)), 1);
                this.dialog = popup;
                popup.load();
            }
        }
    }

    /**
     * Obtains the manager and pauses it at once. showInterstitialAd is what displays it later.
     */
    public final void loadInterstitialAd() {
        InterstitialAdManager.Companion companion = InterstitialAdManager.Companion;
        FragmentActivity requireActivity = requireActivity();

        this.interstitialAd = companion.obtain(requireActivity, "ca-app-pub-0000000000000000/0000000000");

        InterstitialAdManager interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.pauseAd();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsManager.Factory factory = AnalyticsManager.Companion;
        FragmentActivity requireActivity = requireActivity();

        // The helper is assigned here, so showMessage sends through a null helper if it is called
        // before the view is created.
        this.messageHelper = factory.getInstance(requireActivity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdSlotController adSlotController = this.dialog;

        if (adSlotController != null) {
            adSlotController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdSlotController adSlotController = this.dialog;

        if (adSlotController != null) {
            adSlotController.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Destroying the slot on stop means that after a restart, onResume finds no controller
        // until showPopup runs again.
        dismissDialog();
        super.onStop();
    }

    /**
     * Before loadInterstitialAd, or if obtain returned null, this does nothing.
     */
    public final void showInterstitialAd() {
        InterstitialAdManager interstitialAdManager = this.interstitialAd;
        if (interstitialAdManager != null) {
            interstitialAdManager.showAd("firstscreen");
        }
    }

    /**
     * Builds a type-2 message with the text and sends it through the helper from onCreateView.
     */
    public final void showMessage(@NonNull String str) {
        AnalyticsManager.Builder.send(new AnalyticsManager.Builder(this.messageHelper).setType(2).setMessage(str, null), null, 1, null);
    }
}
