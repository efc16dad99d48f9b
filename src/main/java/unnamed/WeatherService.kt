/*
 * Builds weather API requests for current conditions, location lookup by coordinates, and air
 * quality. Each call forms a URL from a configured base and a path template and attaches the
 * shared query parameters. It sends the request through the provider from
 * WeatherApi.WeatherApiProvider and returns the raw Retrofit response.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alvefen.memowidget.firstscreen.weather.data.WeatherAirQuality
import com.alvefen.memowidget.firstscreen.weather.data.WeatherCurrent
import com.alvefen.memowidget.firstscreen.weather.data.WeatherLocation
import retrofit2.Response
import java.util.Locale

class WeatherService {

    private fun buildUrl(context: Context, template: String, arg: String?): String {
        // A BUILD_TYPE of 0 selects the api host; any other value selects the apidev host. Both are
        // settings (res/values/strings_firstscreen.xml) that point at this machine.
        val baseUrl = if (BuildConfig.BUILD_TYPE == 0) context.getString(R.string.weather_api_url) else context.getString(R.string.weather_api_dev_url)
        // The argument is put into the template only when it is non-empty, e.g. key 123 gives base
        // plus currentconditions/v1/123.json. A null or empty arg leaves the template unchanged,
        // which is what the location path uses.
        var url = baseUrl + template
        if (!TextUtils.isEmpty(arg)) {
            url = String.format(url, arg)
        }
        return url
    }

    private fun buildQueryParams(context: Context): HashMap<String, String> {
        // A new map is built on each call, so the q entry that fetchLocation adds does not affect
        // other requests. Language and country come from the device default locale, e.g. en and
        // US.
        return hashMapOf("language" to Locale.getDefault().language, "country" to Locale.getDefault().country, "metric" to "true", "apikey" to context.getString(R.string.API_KEY))
    }

    suspend fun fetchCurrentConditions(context: Context, key: String): Response<List<WeatherCurrent>> {
        val url = buildUrl(context, "currentconditions/v1/%s.json", key)
        val params = buildQueryParams(context)
        val provider = WeatherApi.WeatherApiProvider.provideApi(context)
        return provider.fetchCurrentWeather(url, params)
    }

    suspend fun fetchLocation(context: Context, lat: String, lon: String): Response<WeatherLocation> {
        val url = buildUrl(context, "locations/v1/cities/geoposition/search.json", null)
        // The coordinates are sent as one q value joined by a comma, e.g. 35.6,139.7.
        val params = buildQueryParams(context).apply { put("q", "$lat,$lon") }
        val provider = WeatherApi.WeatherApiProvider.provideApi(context)
        return provider.fetchWeatherLocation(url, params)
    }

    suspend fun fetchAirQuality(context: Context, locationKey: String): Response<WeatherAirQuality> {
        val url = buildUrl(context, "airquality/v1/global/observations/%s.json", locationKey)
        val params = buildQueryParams(context)
        val provider = WeatherApi.WeatherApiProvider.provideApi(context)
        return provider.fetchAirQuality(url, params)
    }
}
