/*
 * Holds one notice entry whose fields Gson maps from the JSON keys id, link and photoURL.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class NoticeDataItem(
    @SerializedName("id")
    var id: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("photoURL")
    var photoURL: String?
) {
    /**
     * A null link alone does not make the entry empty.
     */
    fun isEmpty(): Boolean {
        return id == null || photoURL == null
    }
}
