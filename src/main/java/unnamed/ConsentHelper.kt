/*
 * Adjusts a view's bottom margin for the on-screen keyboard, reads price, currency and offer token
 * from a billing ProductDetails, and runs User Messaging Platform consent flows. The price helpers
 * share one rule: a product with no subscription offers is read as a one-time purchase, and any
 * other product uses the first pricing phase of its first subscription offer. Both consent
 * functions first request a consent info update, and only when that succeeds do they load and show
 * the consent form if one is required. Update failures go to DebugLog.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProductDetails
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

fun setOnApplyWindowInsetsListener(view: View, consentKeyboardPadding: Boolean = true) {
    // 초기 margin 저장
    val initialMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // With the keyboard open at an ime bottom of 900 and a bar inset of 120, the height is 780
        // when consentKeyboardPadding is true and 900 when false. A closed keyboard gives 0.
        val keyboardHeight = if (imeInsets.bottom == 0) 0 else imeInsets.bottom - if (consentKeyboardPadding) navInsets.bottom else 0

        // 최신 만큼 합산
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = initialMargin + keyboardHeight
        v.layoutParams = layoutParams
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
    // Asks for an inset pass so the margin is set without waiting for the next inset change.
    view.requestApplyInsets()
}

fun getProductName(product: ProductDetails): String {
    return if (product.subscriptionOfferDetails == null) {
        product.oneTimePurchaseOfferDetails?.formattedPrice ?: "?"
    } else product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: "?"
}

fun getPriceAmountMicros(product: ProductDetails): Long {
    return if (product.subscriptionOfferDetails == null) {
        product.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
    } else product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L
}

fun getCurrencyCode(product: ProductDetails): String {
    return if (product.subscriptionOfferDetails == null) {
        product.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "KRW"
    } else product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode ?: "KRW"
}

/**
 * Returns null for a one-time product and an empty string for a subscription product whose offer
 * list is empty.
 */
fun getOfferToken(product: ProductDetails): String? {
    return if (product.subscriptionOfferDetails == null) {
        null
    } else product.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
}

fun isPrivacyOptionsRequired(activity: FragmentActivity): Boolean {
    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    // Either condition alone makes this true.
    return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED || consentInformation.isConsentFormAvailable
}

fun requestConsentAndShowForm(
    activity: FragmentActivity
) {
    val params = ConsentRequestParameters.Builder()
        .build()

    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    consentInformation.requestConsentInfoUpdate(activity, params,
        {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError: FormError? ->
                // Consent has been gathered.
                if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                    // Runs right after the consent form callback, whether or not that form
                    // reported an error, whenever privacy options are required.
                    UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError: FormError? ->
                        if (formError != null) {
                            DebugLog.log("gdpr-", "error " + formError.errorCode + " :  " + formError.message)
                        }
                    }
                }
            }
        },
        {
            DebugLog.log("TAG-", String.format("%s: %s", it?.errorCode, it?.message))
        })
}

fun requestConsent(activity: FragmentActivity) {
    val params = ConsentRequestParameters
        .Builder()
        .build()

    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    consentInformation.requestConsentInfoUpdate(activity, params, {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity)
        { loadAndShowError: FormError? ->
            // Consent has been gathered.
            DebugLog.log("TAG-", String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message))
        }
    }, { DebugLog.log("TAG-", String.format("%s: %s", it?.errorCode, it?.message)) })
}
