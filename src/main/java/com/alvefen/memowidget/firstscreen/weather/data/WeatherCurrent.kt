/*
 * Holds the current weather conditions that Gson builds from a JSON object, matching each key
 * named in SerializedName. Every field is nullable, so a missing or null key leaves the field
 * null.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * weatherAirQuality has no SerializedName, so Gson matches it only by its own name; when that key
 * is absent it stays null. Because it is a var, it can also be set after parsing.
 */
data class WeatherCurrent(
    @SerializedName("EpochTime") var epochTime: Int?,
    @SerializedName("HasPrecipitation") var hasPrecipitation: Boolean?,
    @SerializedName("IsDayTime") var isDayTime: Boolean?,
    @SerializedName("Link") var link: String?,
    @SerializedName("LocalObservationDateTime") var localObservationDateTime: String?,
    @SerializedName("MobileLink") var mobileLink: String?,
    @SerializedName("PrecipitationType") var precipitationType: String?,
    @SerializedName("Temperature") var temperature: ImperialMetricUnit?,
    @SerializedName("WeatherIcon") var weatherIcon: Int?,
    @SerializedName("WeatherText") var weatherText: String?,
    var weatherAirQuality: WeatherAirQuality? = null
)
