package unnamed

import android.app.Activity
import androidx.lifecycle.ViewModel

/**
 * Keeps the lock-screen service going while the lock screen is shown: attach() makes sure it runs,
 * refresh() restarts it (after the home key the screen-off receiver is registered afresh).
 */
class LockscreenHelper private constructor(
    private val activity: Activity,
    private val controller: LockscreenServiceController,
) {
    fun attach() {
        controller.start()
    }

    fun refresh() {
        controller.refreshService(activity.applicationContext)
    }

    companion object {
        /**
         * Null while the lock screen is switched off, so nothing restarts a service the user
         * turned off. The screen's view model is not needed to drive the service.
         */
        @JvmStatic
        fun create(activity: Activity, @Suppress("UNUSED_PARAMETER") viewModel: ViewModel): LockscreenHelper? {
            if (!AppPreferences.LockScreenToggle.isEnabled(activity)) return null
            return LockscreenHelper(activity, LockscreenServiceController.getOrCreate(activity.applicationContext))
        }
    }
}
