/*
 * Pairs an optional localized image path with a float ratio that defaults to 1.0, both mapped by
 * Gson.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName
import me.thedaybefore.memowidget.core.data.LocalizeStringObjectItem

data class ImagePathItem(

    @SerializedName("path")
    var path: LocalizeStringObjectItem? = null,
    @SerializedName("ratio")
    var ratio: Float = 1.0f


)
