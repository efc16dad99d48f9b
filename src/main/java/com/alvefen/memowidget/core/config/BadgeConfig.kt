/*
 * Holds two badge settings read from JSON, both defaulting to 1; JvmField exposes them as plain
 * Java fields.
 */
package com.alvefen.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class BadgeConfig(
    @JvmField @SerializedName("firstscreen") var firstscreen: Int? = 1,
    @JvmField @SerializedName("todo_divide_complete_item") var todoDivideCompleteItem: Int? = 1
)
