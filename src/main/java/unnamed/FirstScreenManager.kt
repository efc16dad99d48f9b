package unnamed

import android.app.Activity
import android.content.Context

/**
 * Switches the lock-screen memo ("first screen") on and off: on starts the service that shows it
 * when the screen turns off, off stops it.
 */
class FirstScreenManager(private val context: Context) {
    fun enable() {
        LockscreenServiceController.getOrCreate(context).start()
    }

    fun disable(activity: Activity) {
        LockscreenServiceController.getOrCreate(activity).stop(activity)
    }
}
