// Stand-in for RevenueCat's com.revenuecat.purchases.CustomerInfo, EntitlementInfos, EntitlementInfo and
// SubscriptionInfo (see Purchases.kt: the RevenueCat version the app uses is not served by any registry).
// The stand-in only ever builds the unpaid customer: no entitlements, subscriptions or purchases.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Transaction
import java.util.Date

class CustomerInfo(
    val originalAppUserId: String,
    val entitlements: EntitlementInfos,
    val nonSubscriptionTransactions: List<Transaction>,
    val subscriptionsByProductIdentifier: Map<String, SubscriptionInfo>,
    val requestDate: Date,
) {
    companion object {
        internal fun unpaid(appUserID: String) = CustomerInfo(
            originalAppUserId = appUserID,
            entitlements = EntitlementInfos(emptyMap()),
            nonSubscriptionTransactions = emptyList(),
            subscriptionsByProductIdentifier = emptyMap(),
            requestDate = Date(),
        )
    }
}

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val latestPurchaseDate: Date,
    val productIdentifier: String,
)

class SubscriptionInfo(
    val productIdentifier: String,
    val purchaseDate: Date,
    val storeTransactionId: String?,
    val isActive: Boolean,
    val willRenew: Boolean,
)
