/*
 * Maps a purchase JSON object through Gson: each @SerializedName key matches its property name.
 * sku is a read-only view of productId.
 */
package com.alvefen.memowidget.core.data

import com.google.gson.annotations.SerializedName

data class PurchaseData(
    @SerializedName("acknowledged")
    var acknowledged: Boolean? = false,
    @SerializedName("autoRenewing")
    var autoRenewing: Boolean? = false,
    @SerializedName("orderId")
    var orderId: String? = "",
    @SerializedName("packageName")
    var packageName: String? = "",
    @SerializedName("productId")
    var productId: String? = "",
    @SerializedName("purchaseState")
    var purchaseState: Int,
    @SerializedName("purchaseTime")
    var purchaseTime: Long,
    @SerializedName("purchaseToken")
    var purchaseToken: String? = ""

) {
    /**
     * Computed on every read, and gives an empty string when productId is null.
     */
    val sku: String
        get() = productId ?: ""
}
