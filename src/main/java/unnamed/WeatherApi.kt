/*
 * Declares three suspend GET endpoints for current weather, location and air quality. Each one
 * takes its URL and query parameters at call time and returns a Retrofit Response, so non-2xx
 * results arrive as values instead of exceptions. The provider builds one cached instance on first
 * use. Its OkHttp client has 10-second timeouts and no retry on connection failure. It also has an
 * interceptor that adds "lang" and "version" (and "mode" when buildFlag is 1) to requests for the
 * weather-functions host, plus a body logger whose output is dropped.
 */
package unnamed

import android.content.Context
import com.alvefen.memowidget.firstscreen.weather.data.WeatherAirQuality
import com.alvefen.memowidget.firstscreen.weather.data.WeatherCurrent
import com.alvefen.memowidget.firstscreen.weather.data.WeatherLocation
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Response as OkHttpResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

interface WeatherApi {
    @GET
    suspend fun fetchCurrentWeather(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Response<List<WeatherCurrent>>

    @GET
    suspend fun fetchWeatherLocation(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Response<WeatherLocation>

    @GET
    suspend fun fetchAirQuality(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Response<WeatherAirQuality>

    class WeatherApiProvider {
        companion object {
            /**
             * The first caller's context fixes the base URL and the interceptor's context for
             * every later call.
             */
            private var instance: WeatherApi? = null

            public fun provideApi(context: Context): WeatherApi {
                if (instance == null) {
                    // The logger discards every message.
                    val loggingInterceptor = HttpLoggingInterceptor { }.apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                    // Interceptors run in the order they are added, so the query interceptor
                    // rewrites the URL before the logging interceptor sees it.
                    val client = OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .addInterceptor(ApiQueryInterceptor(context))
                        .addInterceptor(loggingInterceptor)
                        .build()
                    // Retrofit rejects a base URL whose path does not end in "/", so the
                    // weather_functions_url resource must end in "/".
                    instance = Retrofit.Builder()
                        .baseUrl(context.getString(R.string.weather_functions_url))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()
                        .create(WeatherApi::class.java)
                }
                return instance!!
            }

            class ApiQueryInterceptor(private val context: Context) : Interceptor {
                override fun intercept(chain: Interceptor.Chain): OkHttpResponse {
                    val originalRequest = chain.request()
                    val updatedUrlBuilder = originalRequest.url.newBuilder().apply {
                        // Parameters are added only when the weather-functions URL (a setting)
                        // contains the request host as a substring. Other hosts pass through unchanged, and
                        // "mode=dev" is added only when buildFlag is 1.
                        if (context.getString(R.string.weather_functions_url).contains(originalRequest.url.host)) {
                            if (AppBuildFlags.buildFlag == 1) addQueryParameter("mode", "dev")
                            addQueryParameter("lang", LocaleUtils.getLanguageCode())
                            addQueryParameter("version", AppVersionProvider.getAppVersion(context))
                        }
                    }
                    // Only the URL is replaced; the method, headers and body of the original
                    // request carry over. chain.proceed hands the rewritten request to the next
                    // interceptor. For example, "?lat=1" becomes "?lat=1&lang=…&version=…" for a
                    // matching host.
                    val newRequest = originalRequest.newBuilder()
                        .url(updatedUrlBuilder.build())
                        .build()
                    return chain.proceed(newRequest)
                }
            }
        }
    }
}
