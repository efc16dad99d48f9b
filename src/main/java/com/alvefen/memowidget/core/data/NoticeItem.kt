/*
 * A Gson-mapped notice record whose JSON keys img, key and link fill the same-named nullable
 * fields.
 */
package com.alvefen.memowidget.core.data

import com.google.gson.annotations.SerializedName

data class NoticeItem(
    @SerializedName("img") var img: String?,
    @SerializedName("key") var key: String?,
    @SerializedName("link") var link: String?
)
