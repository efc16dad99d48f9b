/*
 * Holds one background collection entry read from JSON through Gson, with fields mapped by their
 * SerializedName keys; the constants give named string values for the type field.
 */
package com.alvefen.memowidget.core.config

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem
import com.google.gson.annotations.SerializedName

/**
 * The type field has no default and must always be passed; target's default repeats TargetItem's
 * own defaults.
 */
data class BackgroundCollectionItem(
    @SerializedName("type") var type: String,
    @SerializedName("price") var price: Int? = 0,
    @SerializedName("title") var title: LocalizeStringObjectItem? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("keywords") var keywords: List<BackgroundKeywordItem>? = ArrayList(),
    @SerializedName("target") var target: TargetItem = TargetItem("aos", -1, "all")
) {
    companion object {
        const val TYPE_STORAGE = "storage"
        const val TYPE_SEARCH = "search"
        const val TYPE_UNSPLASH = "unsplash"
    }
}
