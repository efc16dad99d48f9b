/*
 * Describes a color option with light and dark values and an optional hint in two languages.
 * SerializedName fixes the JSON keys Gson reads and writes.
 */
package me.thedaybefore.memowidget.core.data

import com.google.gson.annotations.SerializedName
import util.LanguageUtils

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
    private var hint: String?,
    @SerializedName("hint_ko")
    private var hintKo: String?,
) {

    /**
     * Returns darkColor when darkMode is true and lightColor otherwise.
     */
    fun getColor(darkMode: Boolean) = if (darkMode) darkColor else lightColor
    /**
     * Returns hintKo when LanguageUtils reports Korean and hint otherwise. Either may be null.
     */
    fun getHintName() = if (LanguageUtils.isKorean()) hintKo else hint
    /**
     * Only the exact, case-sensitive id "default" counts as transparent.
     */
    fun isTransparentColor() = id.contentEquals("default")

    companion object {
        val COLOR_ALL = "all"
    }
}
