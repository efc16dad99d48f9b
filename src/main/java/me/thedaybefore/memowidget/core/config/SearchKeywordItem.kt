/*
 * Gson-mapped holder for one search keyword, empty by default.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class SearchKeywordItem(
    // 키워드
    @SerializedName("keyword") var keyword: String? = ""
)
