/*
 * Pairs a maximum and a minimum reading, each a MetricUnit, which Gson reads from Maximum and
 * Minimum.
 */
package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

data class TemperatureMinMax(
    @SerializedName("Maximum")
    var maximum: MetricUnit?,
    @SerializedName("Minimum")
    var minimum: MetricUnit?
)
