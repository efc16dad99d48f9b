/*
 * Holds the paid and not-paid top images as nullable ImagePathItems, exposed to Java as plain
 * fields through JvmField.
 */
package com.alvefen.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class SubscriptionConfig(
    @JvmField @SerializedName("paidTopImage") var paidTopImage: ImagePathItem? = null,
    @JvmField @SerializedName("notPaidTopImage") var notPaidTopImage: ImagePathItem? = null
)
