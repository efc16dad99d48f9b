/*
 * Holds mediation settings that Gson reads: an impression count, an impression time and an order
 * list, each nullable.
 */
package com.alvefen.memowidget.core.data

import com.google.gson.annotations.SerializedName

data class MediationItem (
    @SerializedName("impressionCount")
    var impressionCount: Int?=1,
    @SerializedName("impressionSecond")
    var impressionSecond: Int?=3000,
    @SerializedName("order")
    var order: List<String>?,
)
