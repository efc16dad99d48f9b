/*
 * Pairs a localized image path with a ratio, which defaults to 1.0 when not set.
 */
package com.alvefen.memowidget.core.config

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem
import com.google.gson.annotations.SerializedName

data class ImagePathItem(
    @SerializedName("path") var path: LocalizeStringObjectItem? = null,
    @SerializedName("ratio") var ratio: Float = 1.0f
)
