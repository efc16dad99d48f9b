/*
 * Gson model for a location record whose PascalCase JSON keys map to camelCase properties through
 * @SerializedName. Every property is nullable, so absent keys become null. Administrative area,
 * country, region and supplemental areas all reuse the Country type.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all sixteen properties, including the nested
 * objects and lists.
 */
data class WeatherLocation(
    @SerializedName("AdministrativeArea")
    var administrativeArea: Country?,
    @SerializedName("Country")
    var country: Country?,
    @SerializedName("DataSets")
    var dataSets: List<String>?,
    @SerializedName("EnglishName")
    var englishName: String?,
    @SerializedName("GeoPosition")
    var geoPosition: GeoPosition?,
    @SerializedName("IsAlias")
    var isAlias: Boolean?,
    @SerializedName("Key")
    var key: String?,
    @SerializedName("LocalizedName")
    var localizedName: String?,
    @SerializedName("ParentCity")
    var parentCity: ParentCity?,
    @SerializedName("PrimaryPostalCode")
    var primaryPostalCode: String?,
    @SerializedName("Rank")
    var rank: Int?,
    @SerializedName("Region")
    var region: Country?,
    @SerializedName("SupplementalAdminAreas")
    var supplementalAdminAreas: List<Country>?,
    @SerializedName("TimeZone")
    var timeZone: TimeZone?,
    @SerializedName("Type")
    var type: String?,
    @SerializedName("Version")
    var version: Int?
)
