/*
 * Holds one search keyword string, which defaults to empty rather than null.
 */
package com.alvefen.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class SearchKeywordItem(
    @SerializedName("keyword") var keyword: String? = ""
)
