/*
 * A Gson-mapped notice entry; isEmpty is true when id or photoURL is null, while a null link does
 * not count.
 */
package com.alvefen.memowidget.core.data

import com.google.gson.annotations.SerializedName

data class NoticeDataItem(
    @SerializedName("id") var id: String?,
    @SerializedName("link") var link: String?,
    @SerializedName("photoURL") var photoURL: String?
) {


    val isEmpty: Boolean
        get() = id == null || photoURL == null

}
