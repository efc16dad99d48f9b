package com.kakao.adfit.ads.popup

/**
 * 원활하게 요청하고 처리할 수 있도록 하기 위한 클래스입니다.
 */
class AdFitPopupAdRequest private constructor(
    val type: AdFitPopupAd.Type,
    val testModeEnabled: Boolean,
    val testOptions: Map<String, String>?
) {
    companion object {

        /**
         * With the default empty block the request has test mode off and no test options.
         */
        fun build(
            type: AdFitPopupAd.Type,
            builder: Builder.() -> Unit = {}
        ) = Builder(type).apply(builder).build()
    }

    /**
     * 광고 요청 생성을 위한 빌더 클래스입니다.
     *
     * @property type 팝업의 노출 타입 설정
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class Builder(private var type: AdFitPopupAd.Type) {

        /**
         * 광고를 테스트 하기 위한 테스트모드 활성화
         */
        private var testModeEnabled: Boolean = false

        /**
         * 테스트 옵션 (설정 시 테스트모드가 활성화됩니다)
         */
        private var testOptions: Map<String, String>? = null

        fun setPopupType(type: AdFitPopupAd.Type) = apply { this.type = type }

        fun setTestModeEnabled(enabled: Boolean) = apply { testModeEnabled = enabled }

        /**
         * Any call, even with null, switches test mode on; a later setTestModeEnabled(false) turns
         * it off again while the options stay set.
         */
        fun setTestOptions(options: Map<String, String>?) = apply {
            testModeEnabled = true
            testOptions = options
        }

        fun build() = AdFitPopupAdRequest(type, testModeEnabled, testOptions)
    }
}
