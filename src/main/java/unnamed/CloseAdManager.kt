/*
 * Manages the ads shown when an activity is about to close, with one manager per activity kept by
 * a locked companion singleton. Creating a manager launches a main-thread coroutine that loads an
 * ExitAdPopup and prepares an AdfitBannerDialog unless the user is ad-free. loadSteps reads the
 * exit order, and showStep or the listener callback nextStep advance through it, each ending in
 * finishIfNoAd. release tears everything down, and most entry points return early once destroyed
 * is set.
 */
package unnamed


import android.util.Log
import androidx.core.content.ContextCompat
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CloseAdManager private constructor(activity: DatabindingBaseActivity) : AdEventListener {
    private var closeAd: ExitAdPopup? = null
    private var interstitialAd: AdfitBannerDialog? = null
    /**
     * Index last passed to showStep; nextStep moves on to step + 1.
     */
    private var step = 0
    private var steps: MutableList<String>? = null

    /**
     * Volatile, so the null written by release is visible to the coroutine and to callers on other
     * threads.
     */
    @Volatile
    private var activity: DatabindingBaseActivity? = activity

    @Volatile
    private var destroyed = false

    private var job: Job? = null
    private var stepColor = 0

    init {
        this.steps = ArrayList()
        stepColor = ContextCompat.getColor(activity, ColorRes.closeAdColor)
        init()
    }

    private fun init() {
        job?.cancel()
        // Runs on the main dispatcher, and any pending load is cancelled first, so at most one
        // load is queued.
        job = CoroutineScope(Dispatchers.Main).launch {
            loadCloseAd()
            job = null
        }
    }

    @Synchronized
    private fun loadCloseAd() {
        // The state is checked before and after destroyAds, so no ad is created for an activity
        // that is finishing by then.
        val act = activity ?: return
        if (destroyed || act.isFinishing || act.isDestroyed) return
        destroyAds()
        if (destroyed || act.isFinishing || act.isDestroyed) return
        if (!MemoWidgetPrefs.isAdFree(act)) {
            DebugLog.log("TAG", "::::loadCloseAdComponent")
            try {
                // Exceptions while building or loading either ad are swallowed, and the manager
                // carries on with whatever fields were set.
                closeAd = ExitAdPopup(act, "ADMOB_AD_UNIT_ID_PLACEHOLDER", this)
                closeAd!!.load()

                interstitialAd = AdfitBannerDialog(act, "ADFIT_AD_UNIT_ID_PLACEHOLDER", this)
                interstitialAd!!.prepare()
            } catch (_: Exception) {
            }
            DebugLog.log("TAG", "::::RUNNABLE ok")
        }
    }

    private fun destroyAds() {
        // Each field is nulled before destroy, so a destroy that throws still leaves no stale
        // reference.
        closeAd?.let {
            closeAd = null
            try {
                it.destroy()
            } catch (_: Exception) {
            }
        }
        interstitialAd?.let {
            interstitialAd = null
            try {
                it.destroy()
            } catch (_: Exception) {
            }
        }
    }

    fun loadSteps() {
        val act = activity ?: return
        if (destroyed || act.isFinishing || act.isDestroyed) return
        try {
            // Any failure while reading the exit order finishes the activity at once.
            steps = AdHelper.getExitOrder(act).toMutableList()

            if (LocaleUtils.isKoreanLocale()) {
                showStep(0)
            } else {
                finishIfNoAd()
            }
        } catch (_: Exception) {
            act.finish()
        }
    }

    // Closes the activity when no close ad could be shown.
    private fun finishIfNoAd() {
        val act = activity ?: return
        if (destroyed) return
        // If closeAd is null, the safe call also yields null, so with no loaded ad the activity
        // finishes immediately.
        if (closeAd?.show() == null) {
            act.finish()
        }
    }

    fun showStep(step: Int) {
        if (destroyed || activity == null) return
        try {
            this.step = step
            Log.i("AdTag", "step[${step}] ${getStepText(step)}")
            finishIfNoAd()
        } catch (_: Exception) {
            activity?.finish()
        }
    }

    fun getStepText(index: Int): String {
        try {
            // Example: with two steps, index 1 returns the second text, while index 2, a negative
            // index or null steps give an empty string.
            val count = if (steps != null) steps!!.size else 0

            if (count > index) {
                return steps?.getOrNull(index) ?: ""
            }
        } catch (e: Exception) {
        }

        return ""
    }

    fun isFor(activity: DatabindingBaseActivity): Boolean {
        val current = this.activity ?: return false
        // The comparison is by identity, so a different activity object, even of the same class,
        // makes getOrCreate build a new manager.
        return !destroyed && current === activity && !current.isFinishing && !current.isDestroyed
    }

    @Synchronized
    fun release() {
        // destroyed is set first so later calls return early. clearIfCurrent drops the singleton
        // only if it still points here, so releasing a replaced manager keeps the newer one.
        destroyed = true
        job?.cancel()
        job = null
        destroyAds()
        steps?.clear()
        steps = null
        activity = null
        clearIfCurrent(this)
    }

    fun reload() {
        if (destroyed || activity == null) return
        loadCloseAd()
    }

    override fun nextStep() {
        if (destroyed) return
        showStep(step + 1)
    }

    companion object {
        private val LOCK = Any()
        private var instance: CloseAdManager? = null

        private fun clearIfCurrent(manager: CloseAdManager) {
            synchronized(LOCK) {
                if (instance === manager) {
                    instance = null
                }
            }
        }

        fun getOrCreate(activity: DatabindingBaseActivity): CloseAdManager? {
            // The check is repeated under LOCK. Example: two calls with the same live activity
            // return one instance, a new activity gets a fresh one, and a finishing activity gets
            // null.
            if (activity.isFinishing || activity.isDestroyed) return null
            synchronized(LOCK) {
                if (activity.isFinishing || activity.isDestroyed) return null
                val current = instance
                if (current == null || !current.isFor(activity)) {
                    instance = CloseAdManager(activity)
                }
                return instance
            }
        }
    }
}
