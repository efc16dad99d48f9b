// Stand-in for RevenueCat's com.revenuecat.purchases.models.GoogleStoreProduct (see ../Purchases.kt: the
// RevenueCat version the app uses is not served by any registry): a product from Google Play with its Play
// Billing details.
package com.revenuecat.purchases.models

import com.android.billingclient.api.ProductDetails

class GoogleStoreProduct(
    val productId: String,
    val productDetails: ProductDetails,
    override val subscriptionOptions: SubscriptionOptions?,
) : StoreProduct {
    override val id: String
        get() = productId
}

/** The Google Play product behind a store product, or null for another store. */
val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct
