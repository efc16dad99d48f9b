// Stand-in for RevenueCat's com.revenuecat.purchases.models.StoreTransaction and Transaction (see
// ../Purchases.kt: the RevenueCat version the app uses is not served by any registry). The unpaid stand-in
// never completes a purchase, so it never makes one of these.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType
import org.json.JSONObject
import java.util.Date

/** A store purchase: its type, and Play's purchase JSON and signature. */
class StoreTransaction(
    val type: ProductType,
    val originalJson: JSONObject,
    val signature: String?,
)

class Transaction(
    val productIdentifier: String,
    val purchaseDate: Date,
)
