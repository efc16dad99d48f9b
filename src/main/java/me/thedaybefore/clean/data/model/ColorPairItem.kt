/*
 * Holds a dark and a light color string and turns the one that fits the current theme into a color
 * int. Both getters start from the app default color and choose the dark or light string by the
 * context's dark mode. When the chosen string is null they use a fixed fallback string, and a
 * failed parse keeps the default.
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
data class ColorPairItem(
                       @SerializedName("dark") 	var dark: String? = null,
                       @SerializedName("light") 	var light: String? = null
) {

    fun getBackgroundColor(context : Context): Int {
        var backgroundColor  = ContextCompat.getColor(context, ColorRes.defaultColor)
        try {
            backgroundColor = if (ViewUtils.isDarkMode(context)) {
                // For example, in dark mode with dark null, the fallback string is parsed instead
                // of returning the default.
                Color.parseColor(dark ?: "#ff0000")
            }
            else {
                Color.parseColor(light ?: "#ff0000")
            }
        } catch (e : Exception) {
            // an unparsable color keeps the default color
        }
        return backgroundColor
    }

    fun getForegroundColor(context : Context): Int {
        var foregroundColor  = ContextCompat.getColor(context, ColorRes.defaultColor)
        try {
            foregroundColor = if (ViewUtils.isDarkMode(context)) {
                // Unlike the background getter, the null fallbacks here differ between dark and
                // light mode.
                Color.parseColor(dark ?: "#000000")
            }
            else {
                Color.parseColor(light ?: "#ffffff")
            }
        } catch (e : Exception) {
            // an unparsable color keeps the default color
        }
        return foregroundColor
    }
}
