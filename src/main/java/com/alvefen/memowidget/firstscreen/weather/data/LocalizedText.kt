package com.alvefen.memowidget.firstscreen.weather.data

import com.google.gson.annotations.SerializedName

/**
 * 현지화된 텍스트 데이터 클래스 (영문/현지어)
 */
data class LocalizedText(
    @SerializedName("English")
    var english: String?,
    @SerializedName("Localized")
    var localized: String?
    )
