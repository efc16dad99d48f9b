// Stand-in for RevenueCat's store product model in com.revenuecat.purchases.models: StoreProduct,
// SubscriptionOption(s), the Google variants and StoreReplacementMode (see ../Purchases.kt: the RevenueCat
// version the app uses is not served by any registry). The unpaid stand-in never offers a product, so
// these only carry what callers read.
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val subscriptionOptions: SubscriptionOptions?
}

interface SubscriptionOption {
    val id: String
}

class SubscriptionOptions(private val options: List<SubscriptionOption>) : List<SubscriptionOption> by options

class GoogleSubscriptionOption(
    override val id: String,
    val offerToken: String?,
) : SubscriptionOption

enum class StoreReplacementMode {
    DEFERRED,
}
