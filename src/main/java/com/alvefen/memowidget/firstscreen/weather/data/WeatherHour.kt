/*
 * Holds one hourly forecast entry that Gson builds from JSON, using the keys named in
 * SerializedName. All fields are nullable vars, so missing keys give null and values can be
 * changed after parsing.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * Temperature is read into MetricUnit here, while WeatherCurrent reads its temperature into
 * ImperialMetricUnit. The two payloads therefore go through different types, and changing either
 * type's shape affects only its own endpoint's parsing.
 */
data class WeatherHour(
    @SerializedName("DateTime") var dateTime: String?,
    @SerializedName("EpochDateTime") var epochDateTime: Int?,
    @SerializedName("HasPrecipitation") var hasPrecipitation: Boolean?,
    @SerializedName("IconPhrase") var iconPhrase: String?,
    @SerializedName("IsDaylight") var isDaylight: Boolean?,
    @SerializedName("Link") var link: String?,
    @SerializedName("MobileLink") var mobileLink: String?,
    @SerializedName("PrecipitationIntensity") var precipitationIntensity: String?,
    @SerializedName("PrecipitationProbability") var precipitationProbability: Int?,
    @SerializedName("PrecipitationType") var precipitationType: String?,
    @SerializedName("Temperature") var temperature: MetricUnit?,
    @SerializedName("WeatherIcon") var weatherIcon: Int?
)
