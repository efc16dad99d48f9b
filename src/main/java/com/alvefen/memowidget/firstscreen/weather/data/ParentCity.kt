/*
 * Holds a parent city's key and its English and localized names, which Gson reads from matching
 * JSON keys.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class ParentCity(
    @SerializedName("EnglishName")
    var englishName: String?,
    @SerializedName("Key")
    var key: String?,
    @SerializedName("LocalizedName")
    var localizedName: String?
)
