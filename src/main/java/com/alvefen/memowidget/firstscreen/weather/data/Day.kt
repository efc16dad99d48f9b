package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * 일별 예보의 낮 및 밤 날씨 정보 데이터 클래스
 */
data class Day(
    @SerializedName("HasPrecipitation")
    var hasPrecipitation: Boolean?,
    @SerializedName("Icon")
    var icon: Int?,
    @SerializedName("IconPhrase")
    var iconPhrase: String?,
    @SerializedName("PrecipitationIntensity")
    var precipitationIntensity: String?,
    @SerializedName("PrecipitationType")
    var precipitationType: String?
    )
