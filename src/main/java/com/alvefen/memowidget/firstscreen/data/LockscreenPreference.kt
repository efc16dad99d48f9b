package com.alvefen.memowidget.firstscreen.data

/**
 * Mutable settings holder; every field has a default, so a fresh instance is usable before
 * anything is stored.
 */
class LockscreenPreference {
    /**
     * 잠금 화면 사용 시간 형식 (24시간 형식)
     */
    var isUse24hourFormat = false

    /**
     * 잠금 화면 스타일 레이아웃 타입
     */
    var lockscreenThemeType = 0

    /**
     * 잠금 화면 배경 이미지 Path
     */
    var lockscreenBackgroundPath = ""

    /**
     * 잠금 화면 배경에 반투명 마스크 표시 (true)
     */
    var isShowBackgroundMask = true

    /**
     * 날씨정보 활성화 여부
     */
    var isUseWeatherInfo=  true

    /**
     * 날씨 정보 사용시 D-Day 정보 선택 (인덱스 입력)
     */
    var selectDdayIdxList = ArrayList<Int>()

    var lockscreenWeatherPreviousImage = ""


    companion object {
        /**
         * Candidate values for lockscreenThemeType.
         */
        val LAYOUT_TYPE_GENERAL = 1
        val LAYOUT_TYPE_BIG_WATCH = 2

        val LOCKSCREEN_DEFAULT_IMAGE_TYPE_1 = 0
        val LOCKSCREEN_DEFAULT_IMAGE_TYPE_2 = 0
        val LOCKSCREEN_WEATHER_PHOTO_CACHE_FILENAME = "cache_weather_background.png"
    }
}
