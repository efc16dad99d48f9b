/*
 * Sends events, screen views and user properties to FirebaseAnalytics through one instance held in
 * the companion object, so every tracker shares it. Until initialize runs, every call is a no-op
 * because of the safe calls.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker : AnalyticsTracker() {

    companion object {
        private var analytics: FirebaseAnalytics? = null
    }

    override fun logEvent(eventName: String, eventCategory: String?, params: Bundle?) {
        // Colons become underscores, so "cart:add" is logged as "cart_add".
        analytics?.logEvent(
            eventName.replace(
                ":",
                "_"
            ), params
        )
    }

    override fun trackScreen(screenName: String, screenCategory: String?, attributes: Bundle?) {
        // Only the screen name is sent, under the event "view", so screenCategory and attributes
        // are ignored.
        val screenAttibutes = Bundle()
        screenAttibutes.putString("screen", screenName)
        analytics?.logEvent("view", screenAttibutes)
    }

    override fun setUserProperty(key: String, value: String) {
        analytics?.setUserProperty(key, value)
    }

    fun initialize(context: Context) {
        // The instance is created only once, but collection is turned on again with each call.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        analytics!!.setAnalyticsCollectionEnabled(true)
    }
}
