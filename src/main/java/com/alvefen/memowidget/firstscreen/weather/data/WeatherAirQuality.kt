/*
 * Holds one air quality reading that Gson fills from the JSON keys named in the SerializedName
 * annotations, and maps its particulate readings onto category tables. Each PM lookup loads its
 * table from a resource through AppUtils.readJsonResource, using a Gson TypeToken for the list
 * type. It then scans the table for the first entry whose range matches. getAirQualityPmWorse runs
 * both lookups and picks the entry with the higher level.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import unnamed.AirQualityResources
import unnamed.AppUtils

data class WeatherAirQuality(
    @SerializedName("CarbonMonoxide") var carbonMonoxide: Double?,
    @SerializedName("Date") var date: String?,
    @SerializedName("EpochDate") var epochDate: Int?,
    @SerializedName("Index") var index: Int?,
    @SerializedName("NitrogenDioxide") var nitrogenDioxide: Int?,
    @SerializedName("NitrogenMonoxide") var nitrogenMonoxide: Int?,
    @SerializedName("Ozone") var ozone: Int?,
    @SerializedName("ParticulateMatter10") var particulateMatter10: Int?,
    @SerializedName("ParticulateMatter2_5") var particulateMatter25: Int?,
    @SerializedName("Source") var source: String?,
    @SerializedName("SulfurMonoxide") var sulfurMonoxide: Int?,
) {

    // Returns the first index entry whose range contains the given value.
    private fun getAirQualityIndex(level: Int, list: List<AirQualityIndexData>): AirQualityIndexData? {
        // Scans in list order, so when ranges overlap the earlier entry wins; an empty list falls
        // through to null.
        list.forEachIndexed { index, air ->
            if (list[index].isRange(level)) return list[index]
        }
        return null
    }

    fun getAirQualityPm10(context: Context): AirQualityIndexData? {
        val type = object : TypeToken<List<AirQualityIndexData>>() {}.type
        val list = AppUtils.readJsonResource(context, AirQualityResources.pm10IndexTable, type) as List<AirQualityIndexData>
        // A missing PM10 reading is passed as -1, so the result depends on whether any table range
        // contains -1.
        return getAirQualityIndex(this.particulateMatter10 ?: -1, list)
    }

    fun getAirQualityPm25(context: Context): AirQualityIndexData? {
        val type = object : TypeToken<List<AirQualityIndexData>>() {}.type
        val list = AppUtils.readJsonResource(context, AirQualityResources.pm25IndexTable, type) as List<AirQualityIndexData>
        return getAirQualityIndex(this.particulateMatter25 ?: -1, list)
    }

    fun getAirQualityPmWorse(context: Context): AirQualityIndexData? {
        val pm10 = getAirQualityPm10(context)
        val pm25 = getAirQualityPm25(context)

        if (pm10 != null && pm25 != null) {
            // Ties go to PM10: with both levels at 3, pm10 is returned.
            return if (pm10.level >= pm25.level) pm10
            else pm25
        } else if (pm10 != null) {
            return pm10
        } else if (pm25 != null) {
            return pm25
        } else return null
    }
}
