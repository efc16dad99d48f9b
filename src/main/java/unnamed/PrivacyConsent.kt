package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's ad-privacy consent, through Google's consent SDK: whether the user is where consent
 * rules apply (the privacy options must then be offered), and the form that changes the choice.
 */
object ConsentHelper {
    @JvmStatic
    fun isGdprArea(activity: Activity): Boolean =
        UserMessagingPlatform.getConsentInformation(activity).privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    @JvmStatic
    fun showPrivacyOptions(activity: Activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { }
    }
}
