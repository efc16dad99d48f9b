/*
 * Gson-mapped description of one background source: a type string, optional price, localized
 * title, url, keyword list and a target, each bound to its annotated JSON key.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName
import me.thedaybefore.memowidget.core.data.LocalizeStringObjectItem

data class BackgroundCollectionItem(

    @SerializedName("type")
    var type: String,

    @SerializedName("price")
    var price: Int? = 0,

    @SerializedName("title")
    var title: LocalizeStringObjectItem? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("keywords")
    var keywords: List<BackgroundKeywordItem>? = arrayListOf(),

    @SerializedName("target")
    var target: TargetItem = TargetItem("aos",-1,"all")



    ) {
    /**
     * Type strings declared here; type itself is a plain String, so any value is accepted.
     */
    companion object {
        const val TYPE_STORAGE = "storage"
        const val TYPE_UNSPLASH = "unsplash"
        const val TYPE_SEARCH = "search"

    }


}
