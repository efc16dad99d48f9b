package com.alvefen.memowidget.clean.data.model

import com.google.gson.annotations.SerializedName

// 타겟센터 정보
data class TargetAdminItem(
    @SerializedName("languages") var languages: ArrayList<String> = arrayListOf(),
    @SerializedName("os") var os: String? = null,
    @SerializedName("endDate") var endDate: TimestampItem?=null,
    @SerializedName("isAdvertisement") var isAdvertisement: Boolean? = null,
    @SerializedName("isPublic") var isPublic: Boolean? = null,
    @SerializedName("appVersionCode") var appVersionCode: Int? = null,
    @SerializedName("startDate") var startDate: TimestampItem?=null,
    @SerializedName("visibility") var visibility: String? = null
)
