/*
 * Keeps the last known location and cached weather results, with Seoul coordinates as defaults,
 * and decides whether that cache is old enough to request again. An update time of -1 means never
 * fetched, so the refresh check then returns true.
 */
package com.alvefen.memowidget.firstscreen.data

import com.alvefen.memowidget.firstscreen.weather.data.WeatherAirQuality
import com.alvefen.memowidget.firstscreen.weather.data.WeatherAlert
import com.alvefen.memowidget.firstscreen.weather.data.WeatherCurrent
import com.alvefen.memowidget.firstscreen.weather.data.WeatherHour

data class WeatherPreference(
    var lastLocationLatitude: String = DEFAULT_LATITUDE,
    var lastLocationLongitude: String = DEFAULT_LONGITUDE,
    var lastAccuweatherLocationId: String = DEFAULT_LOCATION_ID_SEOUL,
    var lastLocationName: String = DEFAULT_LOCATION_NAME_SEOUL,
    var lastWeatherUpdateTimeMilles: Long = -1L,
    var lastWeatherCurrent: WeatherCurrent? = null,
    var lastWeatherHours: List<WeatherHour>? = null,
    var lastWeatherAlert: WeatherAlert? = null,
    var lastWeatherAirQuality: WeatherAirQuality? = null,
) {
    /**
     * 최대 조회 주기를 넘었는지 판단하는 메소드
     */
    fun isWeatherRefreshTimeReched(interval: Int? = null): Boolean {

        // With no interval the 20-minute default applies. For example, a last update 25 minutes
        // ago gives 1,500,000 ms elapsed, which is above 1,200,000, so the method returns true.
        if (interval == null){
            return System.currentTimeMillis() - lastWeatherUpdateTimeMilles > DEFAULT_REQUEST_INTERVAL
        }else{
            // The comparison is strict, so exactly interval milliseconds elapsed still returns
            // false.
            return System.currentTimeMillis() - lastWeatherUpdateTimeMilles > interval
        }

    }

    companion object {
        val DEFAULT_LATITUDE = "37.5728401"
        val DEFAULT_LONGITUDE = "126.9746975"
        val DEFAULT_LOCATION_ID_SEOUL = "226081"
        val DEFAULT_LOCATION_NAME_SEOUL = "서울"
        val GRADIENT_ANIMATION_DURATION = 7000L

        val PM_LEVEL4 = 4
        val ICON_INDEX_PM_LEVEL4 = "50"

        val DEFAULT_REQUEST_INTERVAL = 1000 * 60 * 20 // 20분
        val WEATHER_INFO_VALID_INTERVAL = 1000 * 60 * 60 * 3 // 3시간
    }
}
