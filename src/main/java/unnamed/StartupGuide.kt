package unnamed

import android.app.Activity
import android.content.Intent
import com.alvefen.memowidget.OnboardActivity

/**
 * The guide the main screen opens on start (MemoMainActivity.showPendingPopup): on the first run,
 * while onboarding was never gone through, and after an update that brings a newer guide version.
 * OnboardActivity picks the path itself: the first-run steps, or the update steps, after which it
 * stores this build's guide version so the guide does not come back. It is opened for request 101,
 * so that when it ends the main screen continues the guide (MemoMainActivity.onActivityResult).
 */
object StartupGuide {

    @JvmStatic
    fun show(activity: Activity) {
        if (activity.isFinishing) return
        activity.startActivityForResult(Intent(activity, OnboardActivity::class.java), 101)
    }

    /**
     * The draw-over-apps permission came back granted (or is not needed): the lock screen is
     * switched on and its service started.
     */
    @JvmStatic
    fun onOverlayPermissionChecked(activity: Activity) {
        AppPreferences.setOverlayEnabled(activity, true)
        AppPreferences.saveOverlayEnabledTime(activity, System.currentTimeMillis(), true)
        AppPreferences.LockScreenToggle.setEnabled(activity, true)
        LockscreenServiceController.getOrCreate(activity.applicationContext).start()
    }
}
