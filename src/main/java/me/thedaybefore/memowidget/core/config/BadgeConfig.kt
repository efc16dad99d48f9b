/*
 * Holds two nullable integer badge settings, parsed by Gson and exposed as Java fields, each
 * defaulting to 1.
 */
package me.thedaybefore.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class BadgeConfig(
    @JvmField
    @SerializedName("firstscreen")
    var firstscreen: Int? = 1,

    @JvmField
    @SerializedName("todo_divide_complete_item")
    var todoDivideCompleteItem: Int? = 1,


) {

}
