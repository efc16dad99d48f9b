/*
 * Ad consent flow: request builds the parameters, refreshes the consent status and, only if that
 * succeeds, loads and shows the form when one is required. Failures at either step are only
 * logged.
 */
package unnamed

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/** Asks the user-messaging platform for ad consent and shows its form when one is required. */
object ConsentManager {
    fun request(activity: Activity, underAge: Boolean) {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(underAge).build()
        // Posted to the UI thread, so request may be called from any thread.
        activity.runOnUiThread {
            UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                    error?.let { DebugLog.log("TAG", it.message) }
                }
            }, { error -> DebugLog.log("TAG", error.message) })
        }
    }
}
