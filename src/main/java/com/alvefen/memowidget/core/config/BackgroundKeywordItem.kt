/*
 * Wraps one localized keyword title attached to a background collection.
 */
package com.alvefen.memowidget.core.config

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem
import com.google.gson.annotations.SerializedName

data class BackgroundKeywordItem(
    @SerializedName("title") var title: LocalizeStringObjectItem? = null
)
