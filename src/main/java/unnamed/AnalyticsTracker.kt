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


    /**
     * Logs a category/action/label event (e.g. "first", "setting", "24hour:true") as an event hit;
     * a hit that fails is dropped.
     */
    fun logEvent(category: String, action: String, label: String) {
        try {
            sendHit(category, action, label)
        } catch (e: Exception) {
            DiagnosticLog.logException(e)
        }
    }

    companion object {
        private const val DEFAULT_TRACKING_ID = "UA-00000000-0"
        private var instance: AnalyticsTracker? = null

        /** One tracker for the app; null without a context (a detached screen). */
        @JvmStatic
        fun getInstance(context: Context?): AnalyticsTracker? {
            if (context == null) return null
            return instance ?: AnalyticsTracker(context.applicationContext, DEFAULT_TRACKING_ID).also { instance = it }
        }

        private const val PROTOCOL_VERSION = "1"
        private const val PLATFORM = "android"
        private const val APP_PATH = "/sampleapp"
        private const val SITE_URL = "http://www.sampleapp.example/"


        private const val CATEGORY_EVENT = "event"
        private const val HIT_SCREENVIEW = "screenview"
        private const val ANALYTICS_URL = "http://www.google-analytics.com/collect"
    }
}
