package com.alvefen.memowidget.lib.core.data

import com.alvefen.memowidget.core.data.MediationItem
import com.google.gson.annotations.SerializedName

data class AdMediationData(
    @SerializedName("banner")
    var banner: MediationItem?,       // 배너 광고 미디에이션
    @SerializedName("firstscreen")
    var firstscreen: MediationItem?,  // 첫화면 전면광고  미디에이션
    @SerializedName("exit")
    var exit: MediationItem?,         // 앱종료 전면광고 미디에이션
    @SerializedName("interstitial")
    var interstitial: MediationItem?, // 전면 광고 미디에이션
    @SerializedName("lang")
    var lang: String?,                // 응답 언어 코드
    @SerializedName("mode")
    var mode: String?,
    @SerializedName("packageName")
    var packageName: String?,         // 패키지 명
    @SerializedName("platform")
    var platform: String?,            // 플랫폼
    @SerializedName("requestSecond")
    var requestSecond: Int?,          // AdMediationData 재요청 시간
    @SerializedName("reward")
    var reward: MediationItem?,       // 리워드
    @SerializedName("lastRequestTimeMilles")
    var lastRequestTimeMilles: Long? = 0

)
