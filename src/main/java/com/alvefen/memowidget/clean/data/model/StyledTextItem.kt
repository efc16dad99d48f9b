/*
 * Holds display text with optional foreground and background colour pairs and resolves those
 * colours for the current dark or light theme. getTextValue turns a null text into an empty
 * string. The two colour getters treat missing data differently: a missing background entry falls
 * back to a fixed hex literal, while a missing foreground entry returns the ColorRes.fallbackColor
 * resource colour.
 */
package com.alvefen.memowidget.clean.data.model

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.google.gson.annotations.SerializedName

import unnamed.ColorRes
import unnamed.ViewUtils

data class StyledTextItem(
        @SerializedName("text")                     var text                    : String?               = null,
        @SerializedName("foregroundColor")          var foregroundColor          : ColorPairItem?        = null,
        @SerializedName("backgroundColor")          var backgroundColor          : ColorPairItem?        = null) {

    fun getTextValue(): String = this.text ?: ""

    fun getBackgroundColor(context: Context): Int {
        val dbColor = ContextCompat.getColor(context, ColorRes.fallbackColor)
        return try {
            if (ViewUtils.isDarkMode(context)) {
                Color.parseColor(this.backgroundColor?.dark ?: "#000000")
            } else {
                Color.parseColor(this.backgroundColor?.light ?: "#ffffff")
            }
        } catch (e: Exception) { dbColor }
    }

    fun getForegroundColor(context: Context): Int {
        val dbColor = ContextCompat.getColor(context, ColorRes.fallbackColor)
        return try {
            if (ViewUtils.isDarkMode(context)) {
                // The elvis return exits the whole function, not just the try, so a null
                // foregroundColor or a null dark entry returns the resource colour without
                // parsing.
                val hexColor = this.foregroundColor?.dark ?: return dbColor
                Color.parseColor(hexColor)
            } else {
                val hexColor = this.foregroundColor?.light ?: return dbColor
                Color.parseColor(hexColor)
            }
        } catch (e: Exception) {
            // This is reached when a string is present but fails to parse, for example "#12345",
            // which has five hex digits.
            dbColor
        }
    }
}
