package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * 위치 정보 데이터 클래스 (위도, 경도, 고도)
 */
data class GeoPosition(
    @SerializedName("Elevation")
    var elevation: ImperialMetricUnit?,
    @SerializedName("Latitude")
    var latitude: Double?,
    @SerializedName("Longitude")
    var longitude: Double?
    )
