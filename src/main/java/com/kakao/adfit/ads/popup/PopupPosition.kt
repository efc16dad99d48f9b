/*
 * Popup placements and how a placement name maps to one, with CENTER as the fallback.
 */
package com.kakao.adfit.ads.popup

/**
 * 팝업의 위치 타입 설정
 */
enum class PopupPosition {
    BOTTOM,
    CENTER;

    companion object {

        fun getDefault(): PopupPosition {
            return CENTER
        }

        /**
         * Matching is exact and case-sensitive: only "bottom" gives BOTTOM, while null, "Bottom"
         * or "center" give CENTER.
         */
        fun fromName(name: String?): PopupPosition {
            return when (name) {
                "bottom" -> {
                    BOTTOM
                }
                else -> {
                    getDefault()
                }
            }
        }
    }
}
