package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * 일별 예보 개별 항목 데이터 클래스
 */
data class DailyForecast(
    @SerializedName("Date")
    var date: String?,
    @SerializedName("Day")
    var day: Day?,
    @SerializedName("EpochDate")
    var epochDate: Int?,
    @SerializedName("Link")
    var link: String?,
    @SerializedName("MobileLink")
    var mobileLink: String?,
    @SerializedName("Night")
    var night: Day?,
    @SerializedName("Sources")
    var sources: List<String?>?,
    @SerializedName("Temperature")
    var temperature: TemperatureMinMax?
    )
