package unnamed

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the ad consent for a screen that shows an ad area, and tells the screen whether to hide
 * that area: it is shown once consent is gathered and hidden when the consent state can't be had.
 */
object QuickGuideConsent {
    fun interface ConsentResultListener {
        fun onConsentResult(hideAds: Boolean)
    }

    @JvmStatic
    fun requestConsent(activity: FragmentActivity, listener: ConsentResultListener) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                if (formError != null) {
                    DebugLog.log("TAG-", String.format("%s: %s", formError.errorCode, formError.message))
                }
                listener.onConsentResult(false)
            }
        }, { requestError ->
            DebugLog.log("TAG-", String.format("%s: %s", requestError?.errorCode, requestError?.message))
            listener.onConsentResult(true)
        })
    }
}
