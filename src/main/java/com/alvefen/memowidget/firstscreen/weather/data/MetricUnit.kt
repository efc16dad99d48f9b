/*
 * Holds one measured quantity that Gson reads from the JSON keys Unit, UnitType and Value.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class MetricUnit(
    @SerializedName("Unit")
    var unit: String?,
    @SerializedName("UnitType")
    var unitType: Int?,
    @SerializedName("Value")
    var value: Double?
)
