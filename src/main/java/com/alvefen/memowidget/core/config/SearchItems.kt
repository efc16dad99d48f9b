/*
 * Lists search keywords under the JSON key ko; the list has no default.
 */
package com.alvefen.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class SearchItems(
    @SerializedName("ko")
    val ko: List<SearchKeywordItem>,
)
