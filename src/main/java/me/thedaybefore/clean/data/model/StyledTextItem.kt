/*
 * Pairs a text with optional foreground and background color pairs and resolves those colors for
 * the current theme. Each getter starts from the app default color and replaces it only when the
 * string chosen by dark mode parses.
 */
package me.thedaybefore.clean.data.model

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import k7.ColorRes
import z7.ViewUtils

@Keep
data class StyledTextItem(
                        @SerializedName("text") var text: String? = null,
                        @SerializedName("foregroundColor") var foregroundColor: ColorPairItem? = null,
                        @SerializedName("backgroundColor") var backgroundColor: ColorPairItem? = null
) {

    /**
     * Gives an empty string in place of a null text, so callers never handle null.
     */
    val textValue: String
        get()  {
            return text ?: ""
        }

    fun getBackgroundColor(context : Context): Int {
        var color = ContextCompat.getColor(context, ColorRes.defaultColor)
        try {
            color = if (ViewUtils.isDarkMode(context)) {
                // A null background pair or side falls back to a fixed string for each mode, so
                // only a malformed string keeps the default.
                Color.parseColor(backgroundColor?.dark ?: "#000000")
            }
            else {
                Color.parseColor(backgroundColor?.light ?: "#ffffff")
            }
        } catch (e : Exception) {
            // an unparsable color keeps the default color
        }

        return color
    }

    fun getForegroundColor(context : Context): Int {

        var color = ContextCompat.getColor(context, ColorRes.defaultColor)
        try {
            // a missing color fails to parse and keeps the default color
            color = if (ViewUtils.isDarkMode(context)) {
                Color.parseColor(foregroundColor?.dark)
            }
            else {
                Color.parseColor(foregroundColor?.light)
            }
        } catch (e : Exception) {
        }

        return color
    }
}
