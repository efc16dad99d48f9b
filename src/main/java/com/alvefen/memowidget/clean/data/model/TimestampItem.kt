package com.alvefen.memowidget.clean.data.model

import com.google.gson.annotations.SerializedName

// 타임스탬프를 `seconds`와 `nanoseconds`로 표현
data class TimestampItem(
    @SerializedName("seconds") val seconds: Long,
    @SerializedName("nanoseconds") val nanoseconds: Long
)
