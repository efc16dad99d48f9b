/*
 * Gson model for one weather icon entry: each JSON key maps through @SerializedName to a nullable
 * var, so a key absent from the JSON leaves that property null.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherIconIndex(
    @SerializedName("backgroundColor")
    var backgroundColor: BackgroundColor?,
    @SerializedName("iconName")
    var iconName: String?,
    @SerializedName("backgroundImages")
    var backgroundImages: List<String>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("accuweatherIndices")
    var accuweatherIndices: List<Int>?
) {
    companion object {
        /**
         * Gradient type names, kept as plain strings rather than const vals.
         */
        val GRADIENT_TYPE_RADIAL = "radial"
        val GRADIENT_TYPE_LINEAR = "linear"
    }
}
