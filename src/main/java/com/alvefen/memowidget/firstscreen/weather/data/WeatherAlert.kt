/*
 * Holds one weather alert as Gson deserializes it, with each property bound to the JSON key in its
 * SerializedName annotation; every field is nullable, so absent keys leave null.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherAlert(
    @SerializedName("AlertID") var alertID: Int?,
    @SerializedName("Area") var area: List<Area>?,
    @SerializedName("Category") var category: String?,
    @SerializedName("CountryCode") var countryCode: String?,
    @SerializedName("Description") var description: LocalizedText?,
    @SerializedName("Link") var link: String?,
    @SerializedName("MobileLink") var mobileLink: String?,
    @SerializedName("Priority") var priority: Int?,
    @SerializedName("Source") var source: String?,
    @SerializedName("Type") var type: String?
)
