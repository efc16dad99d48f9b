package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * 야드파운드법/미터법 단위 값 데이터 클래스 (Imperial/Metric)
 */
data class ImperialMetricUnit(
    @SerializedName("Imperial")
    var imperial: MetricUnit?,
    @SerializedName("Metric")
    var metric: MetricUnit?
    )
