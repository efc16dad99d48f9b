/*
 * Holds the last known location and cached weather results as a mutable data class, and decides
 * from the stored update timestamp whether a new weather request is due.
 */
package me.thedaybefore.memowidget.firstscreen.data

import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherAirQuality
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherAlert
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherCurrent
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherHour

/**
 * Every field has a default, so a no-argument instance starts at the default location with no
 * cached weather and an update time of -1.
 */
data class WeatherPreference(
    var lastLocationLatitude: String = DEFAULT_LATITUDE,
    var lastLocationLongitude: String = DEFAULT_LONGITUDE,
    var lastAccuweatherLocationId: String = DEFAULT_LOCATION_ID_SEOUL,
    var lastLocationName: String = DEFAULT_LOCATION_NAME_SEOUL,
    var lastWeatherUpdateTimeMilles: Long = -1,
    var lastWeatherCurrent: WeatherCurrent? = null,
    var lastWeatherHours: List<WeatherHour>? = null,
    var lastWeatherAlert: WeatherAlert? = null,
    var lastWeatherAirQuality: WeatherAirQuality? = null
) {

    companion object {
        val DEFAULT_LATITUDE = "37.5728401"
        val DEFAULT_LONGITUDE = "126.9746975"
        val DEFAULT_LOCATION_ID_SEOUL = "226081"
        val DEFAULT_LOCATION_NAME_SEOUL = "서울"

        val GRADIENT_ANIMATION_DURATION = 7000L

        val PM_LEVEL4 = 4
        val ICON_INDEX_PM_LEVEL4 = "50"

        /**
         * Evaluates to 1,200,000 ms as an Int; used when isWeatherRefreshTimeReched gets no
         * argument.
         */
        val DEFAULT_REQUEST_INTERVAL = 1000 * 60 * 20  // 20 min

        val WEATHER_INFO_VALID_INTERVAL = 1000 * 60 * 60 * 3  // 3 hours
    }

    // 날씨를 갱신할 필요가 있는지 체크하여 boolean으로 리턴한다
    fun isWeatherRefreshTimeReched(integer: Int? = null): Boolean {
        var ret = false
        // apply returns its non-null receiver, so the elvis branch runs only when no interval is
        // passed; with the -1 default, elapsed time exceeds any realistic interval, so a
        // never-updated instance reports a refresh is due.
        integer?.apply {
            // The comparison is strict: exactly 1,200,000 ms elapsed under the default interval
            // still yields false.
            if (System.currentTimeMillis() - this@WeatherPreference.lastWeatherUpdateTimeMilles  > this) ret = true
        } ?:  if (System.currentTimeMillis() - this@WeatherPreference.lastWeatherUpdateTimeMilles  > DEFAULT_REQUEST_INTERVAL) ret = true

        return ret
    }

}
