/*
 * Supplies the first screen with weather, alert, clock and lock-screen preference data. Weather
 * comes from the repository cache when that cache is valid and no refresh is forced. Otherwise it
 * comes from a chain of steps: last known location, location lookup, saving the location, current
 * weather, then air quality. Each step publishes its results into LiveData. Failures in the
 * location or current-weather steps fire a refresh event instead. Clock, date and background
 * methods read stored preferences and string-resource patterns on every call and keep no state of
 * their own.
 */
package unnamed


import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem
import com.alvefen.memowidget.firstscreen.data.LockscreenPreference
import com.alvefen.memowidget.firstscreen.data.LockscreenRepository
import com.alvefen.memowidget.firstscreen.data.WeatherRepository
import com.alvefen.memowidget.firstscreen.weather.data.WeatherHour
import com.google.android.gms.location.FusedLocationProviderClient
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

class FirstscreenViewModel constructor(
    private val lockscreenRepository: LockscreenRepository,
    private val lockscreenHelper: WeatherService,
    private val locationProvider: FirstscreenDataManager,
    private val weatherRepository: WeatherRepository,
    private val locationHelper: LocationHelper
) : ViewModel() {

    /**
     * Holds the location name, the current weather and the matched icon entry, and is posted only
     * when the icon map has an entry for the current icon.
     */
    private val _weatherData = MutableLiveData<LocationWeather?>()
    val weatherData: LiveData<LocationWeather?> get() = _weatherData

    // Alert status

    private val _alertData = MutableLiveData<AlertInfo>()
    val alertData: LiveData<AlertInfo> get() = _alertData

    // Hourly weather

    private val _hourlyData = MutableLiveData<List<WeatherHour>>()
    val hourlyData: LiveData<List<WeatherHour>> get() = _hourlyData

    /**
     * Receives Unit when fetching the location or the current weather throws, so observers learn
     * that no new data arrived.
     */
    private val _refreshEventData = SingleEvent<Unit>()
    val refreshEventData: LiveData<Unit> get() = _refreshEventData

    // 네트워크를 이용하지 않고 계산 등으로 설정값을 표현할 때 사용
    fun updateWeatherIcon(activity: Activity, weatherIconIndexString: String) {
        // Non-numeric input is ignored. For "7", the cached current weather's icon becomes 7 and
        // the map is searched with key "7".
        if (weatherIconIndexString.toIntOrNull() != null) {
            val weatherData = weatherRepository.getCachedWeatherData(activity)
            val weatherIconMap = weatherRepository.getWeatherIconMap(activity)

            // The icon is set before the map lookup, so the cached object changes even when no
            // entry matches and nothing is posted.
            weatherData.lastWeatherCurrent?.weatherIcon = weatherIconIndexString.toInt()

            weatherIconMap[weatherIconIndexString]?.let { weatherIconIndex ->
                weatherData.lastWeatherCurrent?.let {
                    _weatherData.value = LocationWeather(
                        weatherData.lastLocationName,
                        weatherData.lastWeatherCurrent!!,
                        weatherIconIndex
                    )
                }
            }
        }
    }

    /**
     * Nothing happens for a null activity or a failed availability check. Nothing happens either
     * when the cache is stale and no location client is given. A valid cache is used unless
     * forceRefresh is true.
     */
    fun loadWeather(activity: Activity?, locationClient: FusedLocationProviderClient?, forceRefresh: Boolean) {
        if (activity == null || isNetworkAvailable(activity).not()) return

        if (weatherRepository.isWeatherDataValid(activity) && forceRefresh.not()) {
            applyCachedWeather(activity)
            return
        }

        if (locationClient != null) {
            // The callback forwards the last known location's coordinates, the Location itself and
            // forceRefresh.
            locationHelper.requestLastLocation(locationClient) {
                requestWeatherLocation(
                    activity, it.latitude, it.longitude
                    , location = it, forceRefresh
                )
            }
        }

    }

    private fun requestWeatherLocation(
        activity: Activity,
        latitude: Double,
        longitude: Double,
        location: Location,
        forceRefresh: Boolean
    ) {
        // Even with a stale cache, nothing is fetched unless the repository reports that a refresh
        // is needed or the caller forces one.
        if (weatherRepository.isWeatherRefreshNeeded(activity) || forceRefresh) {
            // Runs in viewModelScope, so the whole chain stops when the ViewModel is cleared.
            viewModelScope.launch {
                try {
                    // Coordinates are sent as decimal strings, and a null result ends the
                    // coroutine quietly without a refresh event.
                    val locationData = weatherRepository.fetchWeatherLocation(
                        activity,
                        latitude.toString(),
                        longitude.toString()
                            ) ?: return@launch
                    val (locationName, locationKey) = locationData
                    weatherRepository.saveLocationData(
                        activity,
                        locationName,
                        latitude,
                        longitude,
                        locationKey
                    )
                    // These two steps take only the activity, so they run after saveLocationData
                    // and one after the other. Each catches its own exceptions, which leaves the
                    // catch below for the location fetch and the save.
                    requestWeatherCurrent(activity)
                    requestWeatherAirQuality(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    _refreshEventData.value = Unit
                }
            }
        }
    }

    private suspend fun requestWeatherCurrent(activity: Activity) {
        try {
            // A null result posts nothing. The icon number becomes the map key, so 12 becomes
            // "12", and without a matching entry no weather is posted.
            weatherRepository.fetchWeatherCurrent(activity)?.let { kmaData ->
                val weatherData = weatherRepository.getCachedWeatherData(activity)
                val weatherIconMap = weatherRepository.getWeatherIconMap(activity)

                weatherIconMap[kmaData.weatherIcon.toString()]?.let {
                    _weatherData.value = LocationWeather(
                        weatherData.lastLocationName,
                        kmaData, it
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the air-quality step, a failure here notifies observers through the refresh
            // event.
            _refreshEventData.value = Unit
        }

    }

    private suspend fun requestWeatherAirQuality(activity: Activity) {
        try {
            weatherRepository.fetchWeatherAirQuality(activity).apply {
                // This path carries no weather alert, only the worse particulate reading and its
                // display string.
                val alertData = AlertInfo(
                    null,
                    this?.getAirQualityPmWorse(activity),
                    "" + this?.getAirQualityPmWorse(activity)?.displayString
                )

                _alertData.value = alertData
            }
        } catch (e: Exception) {
            // Failures here are only logged, and no refresh event fires.
            e.printStackTrace()
        }
    }

    /**
     * Publishes stored weather and alerts without a network call. Weather is posted only when a
     * current reading exists and its icon key is in the map.
     */
    private fun applyCachedWeather(activity: Activity) {
        val weatherData = weatherRepository.getCachedWeatherData(activity)
        val weatherIconMap = weatherRepository.getWeatherIconMap(activity)

        weatherIconMap[
                weatherData.lastWeatherCurrent?.weatherIcon.toString()
        ]?.let { weatherIconIndex ->
            weatherData.lastWeatherCurrent?.let {
                _weatherData.value = LocationWeather(
                    weatherData.lastLocationName,
                    weatherData.lastWeatherCurrent!!, weatherIconIndex
                )
            }
        }

        // 경보 현황 정보 변경
        val alertData = AlertInfo(
            weatherData.lastWeatherAlert,
            weatherData.lastWeatherAirQuality?.getAirQualityPmWorse(activity),
            "" + weatherData.lastWeatherAirQuality?.getAirQualityPmWorse(activity)?.displayString
        )
        // Unlike the network path, this alert includes the cached weather alert alongside the
        // cached air quality.
        _alertData.value = alertData
    }

    /**
     * Reads the stored preference, changes it and saves it back; a null path is stored as an empty
     * string.
     */
    fun setLockscreenBackground(context: Context, backgroundPath: String?, isShowBackgroundMask: Boolean = true) {
        val lockscreenPreference = AppPreferences.getLockscreenPreference(context)
        lockscreenPreference.apply {
            this.lockscreenBackgroundPath = backgroundPath ?: ""
            this.isShowBackgroundMask = isShowBackgroundMask
        }
        AppPreferences.saveLockscreenPreference(context, lockscreenPreference)
    }

    fun savePreference(context: Context, lockscreenPreference: LockscreenPreference) {
        AppPreferences.saveLockscreenPreference(context, lockscreenPreference)
    }

    fun getCurrentTime(context: Context): String {
        // The pattern comes from a string resource and is formatted with US locale rules, so any
        // text fields such as month names come out in English.
        val formatPattern = DateTimeFormatter.ofPattern(context.getString(R.string.msg_f_date_time))
            .withLocale(Locale.US)
        return LocalDateTime.now().format(formatPattern)
    }

    fun getCurrentDate(context: Context): String = LocalDate.now().format(
        DateTimeFormatter.ofPattern(context.getString(R.string.msg_f_date_simple)))

    fun getClockText(context: Context): String {
        val clockFormat = DateTimeFormatter.ofPattern(context.getString(R.string.msg_f_time_hh_mm))
        val clockFormat24 = DateTimeFormatter.ofPattern(context.getString(R.string.msg_f_time_hh_mm_f))

        // Uses the 24-hour pattern when the stored preference asks for it; a missing preference or
        // flag makes the !! throw.
        return if (getLockscreenPreference(context)?.isUse24hourFormat!!) {
            LocalDateTime.now().format(clockFormat24)
        } else {
            LocalDateTime.now().format(clockFormat)
        }
    }

    /** "AM"/"PM" in the device language, shown beside the 12-hour clock. */
    fun getAmPmText(context: Context): String =
        LocalDateTime.now().format(DateTimeFormatter.ofPattern("a", context.resources.configuration.locales[0] ?: Locale.getDefault()))

    fun getLockscreenPreference(context: Context): LockscreenPreference? =
        AppPreferences.getLockscreenPreference(context)

    /**
     * Delegates to locationHelper.isLocationAvailable rather than checking connectivity itself.
     */
    fun isNetworkAvailable(activity: Activity?): Boolean = locationHelper.isLocationAvailable(activity)

    fun shouldShowWeather(context: Context): Boolean {
        // True only for ad-free users whose stored flag reads false.
        return MemoWidgetPrefs.isAdFree(context) && !AppPreferences.getFlag(context, false)
    }

    fun isWeatherInfoUsed(context: Context?): Boolean {
        context?.let {
            // Defaults to true when the context is null or no preference value is stored.
            return getLockscreenPreference(it)?.isUseWeatherInfo ?: true
        }
        return true
    }

    fun shouldRefreshWeather(activity: Activity?): Boolean {
        return false
    }

    fun isBackgroundMaskShown(context: Context): Boolean {
        return AppPreferences.getLockscreenPreference(context).isShowBackgroundMask
    }

    fun getThemeItem(context: Context): FirstscreenThemeItem = AppPreferences.getThemeItem(context)

    fun getLockscreenBackgroundPath2(context: Context) = AppPreferences.getLockscreenPreference(context).lockscreenBackgroundPath

    fun getLayoutResId(context: Context): Int {
        val layoutId = getThemeItem(context).layoutId

        // Any layout id other than the two known ones falls back to the default layout.
        var resId = when {
            layoutId == LayoutIdConstants.defaultLayoutId() -> LayoutRes.defaultLayout
            layoutId == LayoutIdConstants.alternativeLayoutId() -> LayoutRes.alternativeLayout
            else -> 0
        }

        if (resId == 0) {
            resId = LayoutRes.defaultLayout
        }

        return resId
    }
}
