/*
 * Wraps a weather service and a preferences store so weather data can be fetched and cached. Each
 * fetch reads the location id that saveLocationData last stored, calls the service, and hands any
 * result to saveWeatherData. saveWeatherData writes that result into the stored weather preference
 * and stamps it with the current time. The cached read, validity check and refresh check all read
 * that same preference, so their answers depend on that timestamp.
 */
package com.alvefen.memowidget.firstscreen.data

import android.content.Context

import com.alvefen.memowidget.firstscreen.weather.data.WeatherAirQuality
import com.alvefen.memowidget.firstscreen.weather.data.WeatherAlert
import com.alvefen.memowidget.firstscreen.weather.data.WeatherCurrent
import com.alvefen.memowidget.firstscreen.weather.data.WeatherHour
import com.alvefen.memowidget.firstscreen.weather.data.WeatherIconIndex
import com.alvefen.memowidget.firstscreen.weather.data.WeatherLocation

import com.google.gson.reflect.TypeToken

import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.R
import unnamed.WeatherService

class WeatherRepository(
    private val apiHelper: WeatherService,
    private val preferenceManager: AppPreferences,
) {
    suspend fun fetchWeatherAirQuality(context: Context): WeatherAirQuality? {
        val currentLocationId = preferenceManager.getWeatherPreference(context).lastAccuweatherLocationId
        // The response status is not checked here. A failed call gives a null body, and then
        // nothing is saved, so the cached air quality and update time are kept.
        val airQuality = apiHelper.fetchAirQuality(context = context, locationKey = currentLocationId).body()
        airQuality?.let {
            saveWeatherData(
                context = context,
                quality = it
            )
        }
        return airQuality
    }

    suspend fun fetchWeatherCurrent(context: Context): WeatherCurrent? {
        val currentLocationId = preferenceManager.getWeatherPreference(context).lastAccuweatherLocationId
        val response = apiHelper.fetchCurrentConditions(context = context, key = currentLocationId)
        if (response.isSuccessful) {
            // Only the first element of the returned list is used. An empty list or a null body
            // gives null, and nothing is saved even though the call succeeded.
            val currentResult = response.body()?.firstOrNull()
            currentResult?.let {
                saveWeatherData(
                    context = context,
                    current = it
                )
            }
            return currentResult
        } else {
            return null
        }
    }

    /**
     * The result pairs the location key with its localized name. Null means only that the request
     * failed.
     */
    suspend fun fetchWeatherLocation(context: Context, lat: String, lng: String): Pair<String, String>? {
        val response = apiHelper.fetchLocation(context = context, lat = lat, lon = lng)
        if (response.isSuccessful) {
            val location: WeatherLocation? = response.body()
            // Each field falls back to the Seoul default on its own. A successful call with no
            // body therefore yields both defaults rather than null.
            return Pair(
                location?.key ?: WeatherPreference.DEFAULT_LOCATION_ID_SEOUL,
                response.body()?.localizedName ?: WeatherPreference.DEFAULT_LOCATION_NAME_SEOUL
            )
        }

        return null
    }

    fun getCachedWeatherData(context: Context): WeatherPreference {
        val weatherPreference = preferenceManager.getWeatherPreference(context = context)
        return weatherPreference
    }

    fun getWeatherIconMap(context: Context): HashMap<String, WeatherIconIndex> {
        val listType = object : TypeToken<List<WeatherIconIndex>>() {}.type
        val jsonData: List<WeatherIconIndex> = AppUtils.readJsonResource(context, R.raw.weathericons, listType)
        val weatherIconIndexMap: HashMap<String, WeatherIconIndex> = HashMap<String, WeatherIconIndex>()
        // Each icon entry is stored once under every one of its numeric indices, keyed by the
        // number as a string. Entries whose index list is null are skipped. If two entries share
        // an index, the later entry in the JSON wins.
        jsonData.forEach { index ->
            index.accuweatherIndices?.forEach { number -> weatherIconIndexMap[number.toString()] = index }
        }
        return weatherIconIndexMap
    }

    fun isWeatherDataValid(context: Context): Boolean {
        // The data counts as valid while WEATHER_INFO_VALID_INTERVAL has not passed since the last
        // saved update. The refresh check below uses the method's default interval instead.
        val isRefreshReached = preferenceManager.getWeatherPreference(context).isWeatherRefreshTimeReched(interval = WeatherPreference.WEATHER_INFO_VALID_INTERVAL)
        return !isRefreshReached
    }

    fun isWeatherRefreshNeeded(context: Context): Boolean {
        val isRefreshNeeded = preferenceManager.getWeatherPreference(context).isWeatherRefreshTimeReched()
        return isRefreshNeeded
    }

    fun saveLocationData(context: Context, accuweatherLocationId: String, latitude: Double, longitude: Double, locationName: String) {
        // The whole preference is read, changed and saved back. Cached weather fields not set here
        // keep the values they were read with.
        with(preferenceManager.getWeatherPreference(context)) {
            this.lastAccuweatherLocationId = accuweatherLocationId
            this.lastLocationLatitude = latitude.toString()
            this.lastLocationLongitude = longitude.toString()
            this.lastLocationName = locationName

            preferenceManager.savePreference(
                context = context,
                weatherPreference = this
            )
        }
    }

    fun saveWeatherData(context: Context, alert: WeatherAlert? = null, current: WeatherCurrent? = null, hours: List<WeatherHour>? = null, quality: WeatherAirQuality? = null) {
        with(preferenceManager.getWeatherPreference(context)) {
            // A null argument leaves the matching stored field unchanged, so callers can update
            // one part at a time.
            quality?.let { this.lastWeatherAirQuality = it }
            hours?.let { this.lastWeatherHours = it }
            current?.let { this.lastWeatherCurrent = it }
            alert?.let { this.lastWeatherAlert = it }
            // The timestamp is set on every call, even when all arguments are null. Such a call
            // makes the cache look fresh to the validity and refresh checks.
            this.lastWeatherUpdateTimeMilles = System.currentTimeMillis()

            preferenceManager.savePreference(
                context = context,
                weatherPreference = this
            )
        }
    }
}
