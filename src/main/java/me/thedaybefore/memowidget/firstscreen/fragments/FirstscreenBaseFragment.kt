/*
 * An abstract base fragment for the first-screen flow that gives subclasses a screen overlay, an
 * interstitial ad and analytics event logging. The analytics handle is fetched in onCreateView, so
 * logEvent hands EventBuilder a null manager until the view has been created. The overlay follows
 * the fragment lifecycle: it pauses and resumes with the fragment and is dismissed on both stop
 * and destroy. showOverlay replaces any existing overlay and, unless a preference forces it, gives
 * up when any of several app-wide flags or a cooldown suppress it. showInterstitialAd has an
 * effect only after loadInterstitialAd has created the helper.
 */
package me.thedaybefore.memowidget.firstscreen.fragments

import ads.InterstitialAdHelper
import analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import data.PrefHelper
import helper.MemoActivityHelper
import helper.ScreenOverlay
import me.thedaybefore.memowidget.core.BaseFragment
import utils.ActivityTransitions
import utils.AppStatus

abstract class FirstscreenBaseFragment : BaseFragment() {
    /**
     * Holds at most one overlay at a time, because showOverlay dismisses the previous one before
     * it assigns a new one.
     */
    private var overlay: ScreenOverlay? = null
    private var analytics: AnalyticsManager? = null
    private var interstitialAd: InterstitialAdHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fetched here rather than at construction, because requireActivity throws until the
        // fragment has a host.
        analytics = AnalyticsManager.get(requireActivity())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        overlay?.pause()
    }

    override fun onDestroy() {
        overlay?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        overlay?.resume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // The overlay is dismissed here as well as in onDestroy, so it is closed whenever the
        // fragment leaves the started state.
        overlay?.dismiss()
        super.onStop()
    }

    fun showOverlay() {
        // This early return guards the preference checks below, since requireContext throws when
        // the fragment is detached.
        if (!isAdded) return
        overlay?.dismiss()

        // Unless the overlay is forced, any of these conditions suppresses it
        if (PrefHelper.isOverlayForced(requireContext()).not()) {
            if (PrefHelper.isOverlayDisabled(requireContext())) return
            if (ActivityTransitions.isOverlayBlocked()) return
            if (AppStatus.isLocked()) return
            if (AppStatus.isBusy()) return
            if (MemoActivityHelper.isOverlayCoolingDown(activity, System.currentTimeMillis())) return
        }

        if (isAdded) {
            overlay = ScreenOverlay(
                requireActivity(),
                requireActivity().findViewById(android.R.id.content),
                1
            ).also {
                it.show()
            }
        }
    }

    fun loadInterstitialAd() {
        interstitialAd = InterstitialAdHelper.newInstance(
            requireActivity(),
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        )
        // Loading starts as soon as the helper exists.
        interstitialAd?.load()
    }

    fun showInterstitialAd() {
        interstitialAd?.show("firstscreen")
    }

    fun logEvent(eventKey: String) {
        // Sends no parameter bundle with the event key.
        AnalyticsManager.EventBuilder(analytics)
            .setLogType(2)
            .event(eventKey, null)
            .logAction()
    }
}
