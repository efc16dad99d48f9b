package unnamed

import android.content.Context
import android.text.TextUtils
import com.alvefen.memowidget.firstscreen.weather.data.WeatherAirQuality
import com.alvefen.memowidget.firstscreen.weather.data.WeatherCurrent
import com.alvefen.memowidget.firstscreen.weather.data.WeatherLocation
import retrofit2.Response
import java.util.Locale

class WeatherService {

    companion object {
        const val BASE_URL =
            "https://weather-functions.example/"
    }

    private fun buildUrl(template: String, arg: String?): String {
        // A BUILD_TYPE of 0 selects the api host; any other value selects the apidev host.
        val baseUrl = if (BuildConfig.BUILD_TYPE == 0) "https://api.accuweather.com/" else "https://apidev.accuweather.com/"
        var url = baseUrl + template
        // The template is formatted only for a non-empty arg, so a template used with null must
        // contain no %s. Example: key "123" gives ".../currentconditions/v1/123.json".
        if (!TextUtils.isEmpty(arg)) {
            url = String.format(url, arg)
        }
        return url
    }

    private fun buildQueryParams(context: Context): HashMap<String, String> {
        // Built fresh on each call from the current default locale. Callers may add entries, as
        // fetchLocation does with q "lat,lon".
        return hashMapOf("language" to Locale.getDefault().language, "country" to Locale.getDefault().country, "metric" to "true", "apikey" to context.getString(R.string.API_KEY))
    }

    suspend fun fetchCurrentConditions(context: Context, key: String): Response<List<WeatherCurrent>> {
        val url = buildUrl("currentconditions/v1/%s.json", key)
        val params = buildQueryParams(context)
        val provider = WeatherApiProvider.getOrCreate(context)
        return provider.fetchCurrentWeather(url, params)
    }

    suspend fun fetchLocation(context: Context, lat: String, lon: String): Response<WeatherLocation> {
        val url = buildUrl("locations/v1/cities/geoposition/search.json", null)
        val params = buildQueryParams(context).apply { put("q", "$lat,$lon") }
        val provider = WeatherApiProvider.getOrCreate(context)
        return provider.fetchWeatherLocation(url, params)
    }

    suspend fun fetchAirQuality(context: Context, locationKey: String): Response<WeatherAirQuality> {
        val url = buildUrl("airquality/v1/global/observations/%s.json", locationKey)
        val params = buildQueryParams(context)
        val provider = WeatherApiProvider.getOrCreate(context)
        return provider.fetchAirQuality(url, params)
    }
}
