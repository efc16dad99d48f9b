/*
 * Keyword entry read by Gson, holding only an optional localized title under the key title.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName
import me.thedaybefore.memowidget.core.data.LocalizeStringObjectItem

data class BackgroundKeywordItem(

    @SerializedName("title")
    var title: LocalizeStringObjectItem? = null

)
