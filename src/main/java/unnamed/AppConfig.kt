package unnamed

import android.app.Activity
import android.content.Context

/**
 * Turns the lock-screen memo view on and off for the whole app: the stored switch, and the
 * foreground service that shows the memos when the screen turns on.
 */
class AppConfig(private val context: Context) {
    fun enable() {
        AppPreferences.LockScreenToggle.setEnabled(context, true)
        LockscreenServiceController.getOrCreate(context.applicationContext).start()
    }

    fun disable(activity: Activity) {
        AppPreferences.LockScreenToggle.setEnabled(activity, false)
        LockscreenServiceController.getOrCreate(activity.applicationContext).stop(activity)
    }
}
