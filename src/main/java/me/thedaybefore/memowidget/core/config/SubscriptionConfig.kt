/*
 * Gson-mapped config with two optional top images, for paid and not paid; both default null.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class SubscriptionConfig (
  @JvmField @SerializedName("paidTopImage") var paidTopImage: ImagePathItem? = null,
  @JvmField @SerializedName("notPaidTopImage") var notPaidTopImage: ImagePathItem? = null
)
