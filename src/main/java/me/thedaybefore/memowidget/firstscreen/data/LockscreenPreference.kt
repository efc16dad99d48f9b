/*
 * Holds lockscreen display settings as mutable fields with defaults, plus shared constants for
 * layout type values and the file name used for the cached weather background photo.
 */
package me.thedaybefore.memowidget.firstscreen.data

import java.util.ArrayList

class LockscreenPreference() {

    var lockscreenThemeType: Int = 0
    var lockscreenBackgroundPath: String = ""
    var isUse24hourFormat: Boolean = false
    var isShowBackgroundMask: Boolean = true
    var isUseWeatherInfo: Boolean = true

    /**
     * Lockscreen Weather photo cache값
     */
    var lockscreenWeatherPreviousImage: String = ""


    /**
     * 선택된 D-day idx List
     */
    var selectDdayIdxList: ArrayList<Int> = ArrayList()


    companion object {
        val LOCKSCREEN_DEFAULT_IMAGE_TYPE_1 = 0
        val LOCKSCREEN_DEFAULT_IMAGE_TYPE_2 = 0
        val LAYOUT_TYPE_GENERAL = 1
        val LAYOUT_TYPE_BIG_WATCH = 2

        // Holds a bare file name with no directory part.
        val LOCKSCREEN_WEATHER_PHOTO_CACHE_FILENAME = "cache_weather_background.png"
    }
}
