package unnamed

import android.app.Activity

/** Start-up work of the main screen: the ad mediation order is refreshed for users who see ads. */
object MainStartup {
    fun run(activity: Activity) {
        if (!AppPrefs.isPremium(activity)) {
            AdHelper.requestAdMediation(activity)
        }
    }
}
