// Stand-in for RevenueCat's com.revenuecat.purchases.ProductType and CacheFetchPolicy (see Purchases.kt:
// the RevenueCat version the app uses is not served by any registry).
package com.revenuecat.purchases

enum class ProductType {
    SUBS,
    INAPP,
}

enum class CacheFetchPolicy {
    FETCH_CURRENT,
}
