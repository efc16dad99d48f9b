/*
 * Gson model of a country or region: English and localized names and types, an ID, a country ID
 * and a level, mapped from capitalized JSON keys.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("EnglishName")
    var englishName: String?,
    @SerializedName("ID")
    var iD: String?,
    @SerializedName("LocalizedName")
    var localizedName: String?,
    @SerializedName("CountryID")
    var countryID: String?,
    @SerializedName("EnglishType")
    var englishType: String?,
    @SerializedName("Level")
    var level: Int?,
    @SerializedName("LocalizedType")
    var localizedType: String?
)
