/*
 * Gson maps the JSON key ko to a non-null list of search keyword items.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class SearchItems(
    @SerializedName("ko")
    val ko: List<SearchKeywordItem>

)
