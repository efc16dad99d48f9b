/*
 * Holds a dark-mode and a light-mode colour string and converts the one matching the current
 * theme, as reported by ViewUtils.isDarkMode, into an Android colour int. A null entry is replaced
 * by a fixed hex literal before parsing.
 */
package com.alvefen.memowidget.clean.data.model

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.google.gson.annotations.SerializedName

import unnamed.ColorRes
import unnamed.ViewUtils

data class ColorPairItem(
        @SerializedName("dark") var dark: String? = null,
        @SerializedName("light") var light: String? = null) {

    fun getBackgroundColor(context: Context): Int {
        // This is resolved before the try so the catch can return it, for example when a malformed
        // string such as "#12" makes Color.parseColor throw.
        val dbColor = ContextCompat.getColor(context, ColorRes.fallbackColor)
        return try {
            if (ViewUtils.isDarkMode(context)) {
                Color.parseColor(this.dark ?: "#ff0000")
            } else {
                Color.parseColor(this.light ?: "#ff0000")
            }
        } catch (e: Exception) { dbColor }
    }

    fun getForegroundColor(context: Context): Int {
        val dbColor = ContextCompat.getColor(context, ColorRes.fallbackColor)
        return try {
            if (ViewUtils.isDarkMode(context)) {
                // Unlike getBackgroundColor, a missing entry here falls back to a different
                // literal in each mode.
                Color.parseColor(this.dark ?: "#000000")
            } else {
                Color.parseColor(this.light ?: "#ffffff")
            }
        } catch (e: Exception) { dbColor }
    }

}
