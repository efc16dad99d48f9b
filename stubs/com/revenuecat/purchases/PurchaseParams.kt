// Stand-in for RevenueCat's com.revenuecat.purchases.PurchaseParams (see Purchases.kt: the RevenueCat
// version the app uses is not served by any registry).
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreReplacementMode
import com.revenuecat.purchases.models.SubscriptionOption

/**
 * Purchases come from a store product or a subscription option only; RevenueCat's Builder also
 * takes a Package, which this stub cannot.
 */
class PurchaseParams private constructor(builder: Builder) {
    val activity: Activity = builder.activity
    val product: StoreProduct? = builder.product
    val subscriptionOption: SubscriptionOption? = builder.subscriptionOption
    val oldProductId: String? = builder.oldProductId
    val replacementMode: StoreReplacementMode? = builder.replacementMode

    class Builder private constructor(
        internal val activity: Activity,
        internal val product: StoreProduct?,
        internal val subscriptionOption: SubscriptionOption?,
    ) {
        internal var oldProductId: String? = null
        internal var replacementMode: StoreReplacementMode? = null

        constructor(activity: Activity, storeProduct: StoreProduct) : this(activity, storeProduct, null)

        constructor(activity: Activity, subscriptionOption: SubscriptionOption) : this(activity, null, subscriptionOption)

        fun oldProductId(oldProductId: String): Builder = apply { this.oldProductId = oldProductId }

        fun replacementMode(replacementMode: StoreReplacementMode): Builder = apply { this.replacementMode = replacementMode }

        fun build(): PurchaseParams = PurchaseParams(this)
    }
}
