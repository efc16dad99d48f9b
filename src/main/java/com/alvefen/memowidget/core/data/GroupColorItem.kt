/*
 * Describes a group colour read through Gson, with light and dark colour strings and two hints.
 * Callers pick the colour by theme and the hint by locale.
 */
package com.alvefen.memowidget.core.data

import unnamed.LocaleUtils
import com.google.gson.annotations.SerializedName

data class GroupColorItem(
    @SerializedName("id")
    var id: String,
    @SerializedName("isDefaultColor")
    var isDefaultColor: Boolean,
    @SerializedName("lightColor")
    var lightColor: String,
    @SerializedName("darkColor")
    var darkColor: String,
    @SerializedName("hint")
    private val hint: String?,
    @SerializedName("hint_ko")
    private val hintKo: String?
) {
    fun getColor(isDarkMode: Boolean) : String {
        return if (isDarkMode) darkColor else lightColor
    }
    val hintName: String? get() {
        // A Korean locale returns hintKo and any other returns hint; either may be null.
        return if (LocaleUtils.isKoreanLocale()) {
            hintKo
        } else {
            hint
        }
    }

    fun isTransparentColor(): Boolean {
        // Only an id of exactly "default" counts as the transparent colour.
        return id.contentEquals("default")
    }

    companion object {
        val COLOR_ALL = "all"
    }
}
