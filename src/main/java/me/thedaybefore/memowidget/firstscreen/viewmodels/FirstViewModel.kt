/*
 * Connects device location, the weather service and stored preferences to feed a lock screen, and
 * also reads and writes lock screen settings and builds date and time text. A location request
 * made by requestLocationUpdates delivers one fix to a callback, which calls fetchWeather. That
 * call resolves a location key and stores it, and only then starts the current-weather and
 * air-quality requests, which both read that key back from the stored weather preference. Results
 * are saved through saveWeatherData and pushed to the single weatherListener, which must be set
 * with setWeatherListener before anything reaches the screen. When no new request is made,
 * applyCachedWeather replays the stored values to the same listener.
 */
package me.thedaybefore.memowidget.firstscreen.viewmodels

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import clock.TimeFormatFactory
import clock.WeekdayFormatFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.gson.reflect.TypeToken
import common.R as CommonR
import firstscreen.R
import helper.JsonStorage
import helper.Logger
import java.util.Locale
import listener.WeatherListener
import lockscreen.LockscreenUtil
import me.thedaybefore.memowidget.firstscreen.data.FirstscreenThemeItem
import me.thedaybefore.memowidget.firstscreen.data.LockscreenPreference
import me.thedaybefore.memowidget.firstscreen.data.LockscreenRepository
import me.thedaybefore.memowidget.firstscreen.data.WeatherPreference
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherAirQuality
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherAlert
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherCurrent
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherHour
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherIconIndex
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherLocation
import pattern.DatePattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import theme.LockscreenThemeLayouts
import util.IconUtil
import weather.Prefs
import weather.WeatherApi
import weather.WeatherResultCallback

/**
 * 잠금화면 설정과 날씨 위치/아이콘/대기질 정보를 관리하는 ViewModel.
 */
class FirstViewModel(
    private val lockscreenRepository: LockscreenRepository
) : ViewModel() {

    /**
     * Holds the callback from the latest requestLocationUpdates call so a caller can obtain it
     * through getLocationCallback; each new request replaces it.
     */
    private var locationCallback: LocationCallback? = null

    private var timeSlots: List<Int> = listOf(0, 3, 6, 9, 12, 15, 18, 21)

    /**
     * The only receiver of weather, air quality and error results; while it is null, fetched data
     * is still saved but nothing is shown.
     */
    private var weatherListener: WeatherListener? = null

    /**
     * 위도/경도로 날씨 위치 키를 조회한 뒤, 현재 날씨/대기질 정보를 모두 갱신합니다.
     * 갱신 시점이 아니고 강제 갱신도 아니면 기존 데이터를 유지합니다.
     */
    private fun fetchWeather(
        activity: Activity?,
        latitude: Double,
        longitude: Double,
        location: Location,
        isForce: Boolean
    ) {
        // A null activity ends the request at once, since every later step needs it to read
        // preferences and call the API.
        if (activity == null) return
        // A request is sent when the stored preference's default refresh check passes or when the
        // caller forces it; otherwise the saved data stays as it is and only a log line is
        // written.
        if (isRefreshDue(activity) || isForce) {
            // Coordinates are sent in their default string form, for example 37.5 becomes "37.5";
            // a network failure goes to the listener's onError, while an unsuccessful HTTP
            // response ends here without any callback.
            WeatherApi.fetchLocation(activity, "$latitude", "$longitude", object : Callback<WeatherLocation> {
                override fun onFailure(call: Call<WeatherLocation?>, t: Throwable) {
                    weatherListener?.onError()
                }

                override fun onResponse(call: Call<WeatherLocation>, response: Response<WeatherLocation?>) {
                    activity ?: return
                    if (response.isSuccessful) {
                        // When the body or its field is missing, the Seoul defaults from
                        // WeatherPreference are used, so a successful response always yields a
                        // location id and a name.
                        val accuweatherLocationId = response.body()?.key ?: WeatherPreference.DEFAULT_LOCATION_ID_SEOUL
                        val accuLocationName = response.body()?.localizedName ?: WeatherPreference.DEFAULT_LOCATION_NAME_SEOUL
                        Logger.log("TAG", "::::lat:" + location.latitude + "lng:" + location.longitude + "loc:" + accuLocationName)

                        // The location must be saved before the next two calls, because
                        // fetchWeatherIcon and fetchAirQuality both read lastAccuweatherLocationId
                        // from the stored preference rather than taking it as an argument.
                        persistWeatherLocation(activity, accuweatherLocationId, latitude, longitude, accuLocationName)
                        // 날씨 아이콘 정보 업데이트
                        fetchWeatherIcon(activity)
                        // 대기질 정보 업데이트
                        fetchAirQuality(activity)
                    }
                }
            })
        } else {
            Logger.log("TAG", "::::데이터 기존!!!!!!")
        }
    }
    /**
     * 조회한 위치 정보를 날씨 설정에 저장합니다.
     */
    private fun persistWeatherLocation(
        activity: Activity,
        accuweatherLocationId: String?,
        latitude: Double,
        longitude: Double,
        accuLocationName: String?
    ) {
        // Reads the stored preference, overwrites only the location fields and saves it back, so
        // the cached current weather, hours, alert and air quality are kept; the coordinates are
        // stored as strings.
        val weatherPreference = Prefs.weatherPreference(activity)
        weatherPreference.lastAccuweatherLocationId = accuweatherLocationId
        weatherPreference.lastLocationLatitude = latitude.toString()
        weatherPreference.lastLocationLongitude = longitude.toString()
        weatherPreference.lastLocationName = accuLocationName
        Prefs.saveWeatherPreference(activity, weatherPreference)
    }

    /**
     * 저장된 날씨 데이터로 날씨/대기질을 즉시 화면에 반영합니다.
     */
    private fun applyCachedWeather(activity: Activity) {
        // Works only from stored data and makes no network call; requestLocationUpdates uses it
        // when it decides that no new location request is needed.
        val weatherPreference = Prefs.weatherPreference(activity)
        val weatherIconMap = loadWeatherIconMap(activity)

        // 날씨 아이콘 정보 업데이트
        val weatherIconIndex = weatherIconMap["${weatherPreference.lastWeatherCurrent?.weatherIcon}"]
        if (weatherIconIndex != null &&
            weatherPreference.lastWeatherCurrent != null &&
            weatherListener != null
        ) {
            weatherListener?.onCurrentWeather(
                weatherPreference.lastLocationName,
                weatherPreference.lastWeatherCurrent!!,
                weatherIconIndex
            )
        }

        // 대기질 정보 업데이트
        if (weatherListener != null) {
            weatherListener?.onAirQuality(
                weatherPreference.lastWeatherAlert,
                weatherPreference.lastWeatherAirQuality?.getAirQualityPmWorse(activity),
                "" + weatherPreference.lastWeatherAirQuality?.getAirQualityPmWorse(activity)?.displayString
            )
        }
    }

    /**
     * 주어진 경로를 잠금화면 배경으로 지정하고 배경 마스크 표시 여부를 저장합니다.
     */
    fun setLockscreenBackground(context: Context?, path: String?, isShowWatermark: Boolean = true) {
        val lockscreenPreference = Prefs.lockscreenPreference(context)
        // A null path is stored as an empty path.
        lockscreenPreference.lockscreenBackgroundPath = path ?: ""
        // The watermark flag is stored as the background mask setting, which isBackgroundMaskShown
        // reads back.
        lockscreenPreference.isShowBackgroundMask = isShowWatermark
        Prefs.saveLockscreenPreference(context, lockscreenPreference)
    }

    /**
     * Gate used by fetchWeather: the result of the preference's refresh-time check with its
     * default interval.
     */
    private fun isRefreshDue(activity: Activity): Boolean {
        val weatherPreference = Prefs.weatherPreference(activity)
        return weatherPreference.isWeatherRefreshTimeReched()
    }

    /**
     * Gate used by requestLocationUpdates: the same refresh-time check but with
     * WEATHER_INFO_VALID_INTERVAL, so the two decisions can differ.
     */
    private fun isWeatherCacheValid(activity: Activity): Boolean {
        val weatherPreference = Prefs.weatherPreference(activity)
        return weatherPreference.isWeatherRefreshTimeReched(WeatherPreference.WEATHER_INFO_VALID_INTERVAL)
    }

    private fun createLocationCallback(activity: Activity, locationClient: FusedLocationProviderClient?, isForce: Boolean): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                super.onLocationAvailability(locationAvailability)
            }

            override fun onLocationResult(locationResult: LocationResult) {
                // Only a result that has a last location starts a fetch; the updates are then
                // removed, so each request leads to at most one weather fetch even though it asks
                // for repeated updates.
                if (locationResult.lastLocation != null) {
                    fetchWeather(
                        activity,
                        locationResult.lastLocation!!.latitude,
                        locationResult.lastLocation!!.longitude,
                        locationResult.lastLocation!!,
                        isForce
                    )
                    locationClient?.removeLocationUpdates(this)
                }
                super.onLocationResult(locationResult)
            }
        }
    }

    /**
     * Entry point for a weather update. Nothing happens without an activity or without fine
     * location permission. With permission, a new location request is made when the valid-interval
     * check passes or isForce is set; otherwise the stored weather is shown again.
     */
    fun requestLocationUpdates(activity: Activity?, locationClient: FusedLocationProviderClient?, isForce: Boolean) {
        activity ?: return
        if (hasLocationPermission(activity)) {
            if (isWeatherCacheValid(activity) || isForce) {
                // A missing location client ends the call here, with no fallback to cached data.
                locationClient ?: return

                // Uses balanced power accuracy and an interval of 60 * 1000 = 60000 ms; the
                // callback removes itself after the first usable fix.
                val locationRequest = LocationRequest.create()
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                locationRequest.interval = (60 * 1000).toLong()

                locationCallback = createLocationCallback(activity, locationClient, isForce)
                // The callback is stored in the field before it is registered, so
                // getLocationCallback returns the one that is active.
                locationClient.requestLocationUpdates(locationRequest, locationCallback!!, null)
            } else {
                // 저장된 날씨 데이터가 있는 경우, 이를 기반으로 다시 표시
                applyCachedWeather(activity)
            }
        }
    }

    /**
     * 현재 날씨를 조회해 저장하고 날씨 아이콘을 화면에 반영합니다.
     */
    private fun fetchWeatherIcon(activity: Activity) {
        // Read before the request and used again in the response for the location name, which
        // persistWeatherLocation has already updated when fetchWeather makes this call.
        val weatherPreference = Prefs.weatherPreference(activity)

        WeatherApi.fetchCurrentWeather(activity, weatherPreference.lastAccuweatherLocationId, object :
            Callback<List<WeatherCurrent>> {

            override fun onFailure(call: Call<List<WeatherCurrent>?>, t: Throwable) {
                weatherListener?.onError()
            }

            override fun onResponse(call: Call<List<WeatherCurrent>>, response: Response<List<WeatherCurrent>?>) {
                if (response.isSuccessful) {
                    // 현재의 날씨 정보
                    val weatherCurrent = response.body()?.firstOrNull()
                    val weatherIconMap = loadWeatherIconMap(activity)
                    val weatherIconIndex = weatherIconMap["${weatherCurrent?.weatherIcon}"]

                    Logger.log("TAG", ":::icon" + "${weatherCurrent?.weatherIcon}")

                    // Current weather is saved and shown only when its icon number appears in the
                    // icon map, so an unmapped icon leaves the previously stored weather in place.
                    if (weatherIconIndex != null &&
                        weatherCurrent != null) {
                        saveWeatherData(activity, current = weatherCurrent)
                        weatherListener?.onCurrentWeather(weatherPreference.lastLocationName, weatherCurrent, weatherIconIndex)
                    }
                }
            }
        })
    }

    /**
     * 주어진 아이콘 번호에 맞춰 날씨 아이콘만 즉시 갱신합니다.
     */
    fun updateWeatherIcon(activity: Activity, icon: String) {
        // An icon string that IconUtil.parseOrNull cannot parse ends the call before icon.toInt()
        // is reached.
        IconUtil.parseOrNull(icon) ?: return

        val weatherPreference = Prefs.weatherPreference(activity)
        val weatherIconMap = loadWeatherIconMap(activity)

        // 날씨 아이콘 정보 업데이트
        weatherPreference.lastWeatherCurrent?.weatherIcon = icon.toInt()
        // The lookup key is the given string itself, and the listener receives the loaded
        // preference object whose icon was just changed.
        val weatherIconIndex = weatherIconMap[icon]

        if (weatherIconIndex != null &&
            weatherPreference.lastWeatherCurrent != null &&
            weatherListener != null
        ) {
            weatherListener?.onCurrentWeather(
                weatherPreference.lastLocationName,
                weatherPreference.lastWeatherCurrent!!,
                weatherIconIndex
            )
        }
    }

    /**
     * 대기질 정보를 조회해 저장하고 화면에 반영합니다.
     */
    private fun fetchAirQuality(activity: Activity) {
        // Requests air quality for the location id that is currently stored in the weather
        // preference.
        WeatherApi.fetchAirQuality(
            activity,
            Prefs.weatherPreference(activity).lastAccuweatherLocationId,
            object : WeatherResultCallback<WeatherAirQuality> {
                override fun onResult(
                    call: Call<*>,
                    isSuccess: Boolean,
                    response: Response<WeatherAirQuality>?,
                    t: Throwable?
                ) {
                    // On failure the response is null. Nothing is saved, so the update time is
                    // kept, and the listener receives null values.
                    val weatherAirQuality = response?.body()
                    // 대기질 정보 저장
                    if (weatherAirQuality != null) saveWeatherData(activity, quality = weatherAirQuality)
                    // UI 업데이트
                    weatherListener?.onAirQuality(
                        null,
                        weatherAirQuality?.getAirQualityPmWorse(activity),
                        "" + weatherAirQuality?.getAirQualityPmWorse(activity)?.displayString
                    )
                }
            })
    }

    fun setWeatherListener(weatherListener: WeatherListener?) {
        this.weatherListener = weatherListener
    }

    fun saveLockscreenPreference(context: Context, lockscreenPreference: LockscreenPreference): Boolean {
        return Prefs.saveLockscreenPreference(context, lockscreenPreference)
    }

    /**
     * Merges new weather parts into the stored preference: each non-null argument replaces its
     * stored value and each null argument keeps the old one. The update time is set on every call,
     * so saving only air quality, for example, also refreshes the timestamp shared with the stored
     * current weather.
     */
    fun saveWeatherData(
        activity: Activity,
        currentAlert: WeatherAlert? = null,
        current: WeatherCurrent? = null,
        listHour: List<WeatherHour>? = null,
        quality: WeatherAirQuality? = null
    ) {
        val weatherPreference = Prefs.weatherPreference(activity)
        if(quality != null) {
            weatherPreference.lastWeatherAirQuality = quality
        }
        if(listHour != null) {
            weatherPreference.lastWeatherHours = listHour
        }
        if(current != null) {
            weatherPreference.lastWeatherCurrent = current

        }
        if(currentAlert != null) {
            weatherPreference.lastWeatherAlert = currentAlert
        }
        weatherPreference.lastWeatherUpdateTimeMilles = System.currentTimeMillis()
        Prefs.saveWeatherPreference(activity, weatherPreference)
    }

    /**
     * Only fine location is checked; a null activity counts as no permission.
     */
    fun hasLocationPermission(activity: Activity?): Boolean {
        activity ?: return false
        return ContextCompat.checkSelfPermission(
            activity, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun getLockscreenBackgroundPath2(context: Context): String? {
        val lockscreenPreference = Prefs.lockscreenPreference(context)
        return lockscreenPreference.lockscreenBackgroundPath
    }

    fun getDateText(context: Context): String {
        // The pattern from the date_format resource is fixed to Locale.US, while the weekday text
        // below does not set a locale.
        return TimeFormatFactory.timeFormatter().format(DatePattern.of(context.getString(R.string.date_format)).withLocale(Locale.US))
    }

    fun getWeekdayText(context: Context): String {
        return WeekdayFormatFactory.weekdayFormatter().format(DatePattern.of(context.getString(CommonR.string.weekday_format)))
    }

    fun getTimeText(context: Context): String {
        val timeFormat12H = DatePattern.of(context.getString(R.string.time_format_12h))
        val timeFormat24H = DatePattern.of(context.getString(R.string.time_format_24h))
        val lockscreenPreference = getLockscreenPreference(context)
        // The choice follows the lock screen preference; if the preference or its 24-hour flag is
        // null, the !! throws a NullPointerException.
        return if (lockscreenPreference?.isUse24hourFormat!!) {
            TimeFormatFactory.timeFormatter().format(timeFormat24H)
        } else {
            TimeFormatFactory.timeFormatter().format(timeFormat12H)
        }
    }

    fun getWeatherListener(): WeatherListener? {
        return weatherListener
    }

    fun getLocationCallback(): LocationCallback? {
        return locationCallback
    }

    fun getLockscreenPreference(context: Context): LockscreenPreference? {
        return Prefs.lockscreenPreference(context)
    }

    fun getLockscreenTheme2(context: Context): FirstscreenThemeItem {
        return Prefs.lockscreenTheme(context)
    }

    fun getLayoutResource(context: Context): Int {
        // Maps the stored theme's layout id to a layout resource. An unrecognised id gives 0, and
        // the next line replaces 0 with the weather layout, so a theme with an unknown layout
        // shows the weather screen.
        val lockscreenLayoutResId = when (getLockscreenTheme2(context).layoutId) {
            LockscreenThemeLayouts.weatherLayoutId() -> R.layout.lockscreen_weather
            LockscreenThemeLayouts.simpleLayoutId() -> R.layout.lockscreen_simple
            else -> 0
        }
        return if (lockscreenLayoutResId == 0) R.layout.lockscreen_weather else lockscreenLayoutResId
    }

    /**
     * Reads the icon index JSON from raw resources on every call and flattens it: each accuweather
     * index becomes a string key for its entry, so an entry with indices 1 and 2 is found under
     * "1" and "2". If two entries list the same index, the later one wins; an entry without
     * indices makes the !! throw.
     */
    fun loadWeatherIconMap(activity: Activity): HashMap<String, WeatherIconIndex> {
        val list = JsonStorage.readJson(activity, R.raw.weather_icon_index, WeatherIconIndexListType().type) as List<WeatherIconIndex>
        val iconMap = HashMap<String, WeatherIconIndex>()
        list.forEach {
            it.accuweatherIndices!!.forEach { index ->
                iconMap[index.toString()] = it
            }
        }
        return iconMap
    }

    fun isLockscreenWeatherVisible(context: Context): Boolean {
        // True only when the lock screen is active and Prefs.getBoolean(context, false) returns
        // false.
        return LockscreenUtil.isLockscreenActive(context) && !Prefs.getBoolean(context, false)
    }

    fun shouldRequestLocation(activity: Activity?): Boolean {
        return false
    }

    fun isBackgroundMaskShown(context: Context): Boolean {
        return Prefs.lockscreenPreference(context).isShowBackgroundMask
    }

    /**
     * Returns the stored weather-info flag when it can be read; a null context, preference or flag
     * each give true.
     */
    fun isWeatherInfoUsed(context: Context?): Boolean {
        context?.let { it1 ->
            getLockscreenPreference(it1)?.isUseWeatherInfo?.let {
                return it
            }
        }
        return true
    }

    /**
     * Carries the full generic List type to JsonStorage.readJson, which a plain class reference
     * cannot supply because of type erasure.
     */
    private class WeatherIconIndexListType : TypeToken<List<WeatherIconIndex?>?>()
}
