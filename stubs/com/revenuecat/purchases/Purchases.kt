// Stand-in for RevenueCat's com.revenuecat.purchases.Purchases (the RevenueCat version the app is written
// for is not served by any registry; 8.10.0 is, but lacks API the app calls). It keeps the app user id
// and attributes on the device and talks to no server. Billing answers unpaid: customer info never has
// an entitlement, a subscription or a purchase; no products are offered; a purchase fails.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import java.util.UUID

class Purchases private constructor(appUserID: String?) {
    /** The current user; an anonymous one when configured or logged out without a user id. */
    var appUserID: String = appUserID ?: newAnonymousId()
        private set

    val isAnonymous: Boolean
        get() = appUserID.startsWith(ANONYMOUS_PREFIX)

    private val attributes = LinkedHashMap<String, String?>()

    /** Attributes are kept for the current user only; a user change starts over. */
    fun setAttributes(attributes: Map<String, String?>) {
        this.attributes.putAll(attributes)
    }

    internal fun logIn(newAppUserID: String): CustomerInfo {
        if (newAppUserID != appUserID) {
            appUserID = newAppUserID
            attributes.clear()
        }
        return CustomerInfo.unpaid(appUserID)
    }

    internal fun logOut(): Result<CustomerInfo> {
        if (isAnonymous) {
            return Result.failure(
                PurchasesException(
                    PurchasesError(PurchasesErrorCode.LogOutWithAnonymousUserError, "Called logOut but the current user is anonymous"),
                ),
            )
        }
        appUserID = newAnonymousId()
        attributes.clear()
        return Result.success(CustomerInfo.unpaid(appUserID))
    }

    internal fun customerInfo(): CustomerInfo = CustomerInfo.unpaid(appUserID)

    internal fun dispatch(block: () -> Unit) {
        mainHandler.post(block)
    }

    companion object {
        private const val ANONYMOUS_PREFIX = "\$RCAnonymousID:"
        private val mainHandler = Handler(Looper.getMainLooper())

        @Volatile
        private var instance: Purchases? = null

        val isConfigured: Boolean
            get() = instance != null

        /** The configured instance; throws when configure has not been called. */
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.",
            )

        @Synchronized
        fun configure(configuration: PurchasesConfiguration): Purchases {
            val purchases = Purchases(configuration.appUserID)
            instance = purchases
            return purchases
        }

        private fun newAnonymousId(): String = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")
    }
}
