package unnamed

import android.content.Context

class AnalyticsTracker(private val context: Context, private val trackingId: String) {
    private val logTag = "GaMpTag"
    private val defaultHitType = "view"

    @Throws(Exception::class)
    fun sendHit(category: String, action: String, label: String, value: String? = null, extra1: String? = null) {
        // No-op.
    }

    @Throws(Exception::class)
    fun sendScreenView(action: String, label: String?) {
        // No-op.
    }


    companion object {
        private const val PROTOCOL_VERSION = "1"
        private const val PLATFORM = "android"
        private const val APP_PATH = "/sampleapp"
        private const val SITE_URL = "http://www.sampleapp.example/"


        private const val CATEGORY_EVENT = "event"
        private const val HIT_SCREENVIEW = "screenview"
        private const val ANALYTICS_URL = "http://www.google-analytics.com/collect"
    }
}
