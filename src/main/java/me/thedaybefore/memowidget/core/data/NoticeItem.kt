/*
 * Holds a notice entry that Gson fills from the JSON keys img, key and link, each of which may be
 * null.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class NoticeItem (
    @SerializedName("img")
    var img: String?,
    @SerializedName("key")
    var key: String?,
    @SerializedName("link")
    var link: String?
)
