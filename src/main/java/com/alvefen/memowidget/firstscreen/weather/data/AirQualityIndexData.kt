/*
 * Gson-mapped air-quality band with a color, a label and bounds, able to test whether a value lies
 * inside it.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class AirQualityIndexData(
    @SerializedName("color")
    var color: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("max")
    var max: Int,
    @SerializedName("min")
    var min: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("typeText")
    var typeText: String,
    @SerializedName("level")
    var level: Int
) {
    val displayString: String
        get() = "$typeText  : <font color='$color'>$title</font>"

    fun isRange(value: Int): Boolean {
        val aqi = value

        val low = Math.max(min, aqi)
        val high = Math.min(aqi, max)

        // True only when min <= value <= max; e.g. with min 51 and max 100, value 80 gives 80 and
        // 80, but value 40 gives 51 and 40.
        return low == high
    }
}
