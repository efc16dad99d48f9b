// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesConfiguration (see Purchases.kt: the
// RevenueCat version the app uses is not served by any registry).
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(builder: Builder) {
    val context: Context = builder.context
    val apiKey: String = builder.apiKey
    val appUserID: String? = builder.appUserID

    class Builder(internal val context: Context, internal val apiKey: String) {
        internal var appUserID: String? = null

        fun appUserID(appUserID: String?): Builder = apply { this.appUserID = appUserID }

        fun build(): PurchasesConfiguration = PurchasesConfiguration(this)
    }
}
