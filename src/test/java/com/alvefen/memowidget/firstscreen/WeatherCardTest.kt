/*
 * Checks the weather card against a local MockWebServer: the repository's fetches of location,
 * current conditions and dust are checked request by request, and then FirstscreenViewModel builds
 * the card from what those fetches cached. The server answers in the order replies were enqueued,
 * so each test enqueues them in the order the code asks: location, then current conditions, then
 * dust. The wrapped context sends WeatherService calls to the server, and the repository shares
 * that context. The last test starts the real lock-screen activity, which reads the setting
 * unchanged, so it uses a server on the fixed port 8089.
 */
package com.alvefen.memowidget.firstscreen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import com.alvefen.memowidget.firstscreen.data.LockscreenRepository
import com.alvefen.memowidget.firstscreen.data.WeatherPreference
import com.alvefen.memowidget.firstscreen.data.WeatherRepository
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppPreferences
import unnamed.DrawableRes
import unnamed.FirstscreenDataManager
import unnamed.FirstscreenViewModel
import unnamed.LocationHelper
import unnamed.R
import unnamed.ViewIds
import unnamed.WeatherService

/**
 * The weather card: replies of the weather server (a local server here, as the server address is a
 * setting) mapped to what the card shows.
 */
@RunWith(AppStartTestRunner::class)
class WeatherCardTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * setup() takes the activity through create, start and resume, and its assets, metrics and
     * configuration seed the Resources copy below.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The app's context with the weather server setting pointing at the local server. */
    private val context: Context = object : ContextWrapper(activity) {
        // Built from the activity's own assets, display metrics and configuration, so every lookup
        // except the one string resolves as the app's own.
        private val redirected = object : Resources(activity.assets, activity.resources.displayMetrics, activity.resources.configuration) {
            // Context.getString goes through getResources, so code that reads the setting through
            // this context gets the local address, with a trailing slash for relative paths.
            override fun getString(id: Int): String =
                if (id == R.string.weather_api_url) "http://127.0.0.1:${server.port}/" else super.getString(id)
        }

        // Returns the same instance on every call, so all lookups share one Resources.
        override fun getResources(): Resources = redirected
    }
    /**
     * The repository keeps its cache in AppPreferences on this context, and the view model in the
     * first test reads that cache back.
     */
    private val repository = WeatherRepository(WeatherService(), AppPreferences(context))

    /**
     * JUnit creates a new instance for each test, so each test has its own server, and this frees
     * its port.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun currentConditionsAndDustReplyBecomeTheCardsValues() = runBlocking {
        // Three replies, used in order: the geoposition search, then current conditions (an array
        // with one entry), then air quality.
        server.enqueue(MockResponse().setBody("""{"Key":"1132447","LocalizedName":"Mapo-gu"}"""))
        server.enqueue(MockResponse().setBody(
            """[{"WeatherIcon":3,"WeatherText":"Partly sunny","IsDayTime":true,
               "Temperature":{"Metric":{"Value":21.6,"Unit":"C","UnitType":17}},
               "MobileLink":"http://127.0.0.1/detail"}]"""))
        server.enqueue(MockResponse().setBody("""{"ParticulateMatter10":120,"ParticulateMatter2_5":20}"""))

        // Latitude and longitude go in as strings here, while saveLocationData below takes
        // doubles.
        val (locationId, name) = repository.fetchWeatherLocation(context, "37.55", "126.91")!!
        // Saving key 1132447 is what makes the next call put that key in its path, as checked at
        // the encodedPath assertion.
        repository.saveLocationData(context, locationId, 37.55, 126.91, name)
        val current = repository.fetchWeatherCurrent(context)!!
        repository.fetchWeatherAirQuality(context)

        // takeRequest returns requests in the order they arrived, so the first one is the location
        // search.
        assertTrue(server.takeRequest().path!!.startsWith("/locations/v1/cities/geoposition/search.json?"))
        val currentRequest = server.takeRequest().requestUrl!!
        assertEquals("/currentconditions/v1/1132447.json", currentRequest.encodedPath)
        assertEquals("true", currentRequest.queryParameter("metric"))
        // With a delta of 0.0, the parsed value must be exactly 21.6.
        assertEquals(21.6, current.temperature!!.metric!!.value!!, 0.0)

        // The card, from the fresh cache: place, reading and the icon the weather code maps to,
        // and the worse dust reading (PM10 120 is "Unhealthy", PM2.5 20 only "Moderate").
        val viewModel = FirstscreenViewModel(
            LockscreenRepository(), WeatherService(), FirstscreenDataManager(RoomDataManager(activity)),
            repository, LocationHelper()
        )
        // The values are read right after this call, so the test relies on loadWeather setting
        // them before it returns when the cache is fresh.
        viewModel.loadWeather(activity, null, false)
        val card = viewModel.weatherData.value!!
        assertEquals("Mapo-gu", card.text)
        // WeatherIcon 3 maps to ic_weather_sunny.
        assertEquals("ic_weather_sunny", card.iconIndex.iconName)
        val dust = viewModel.alertData.value!!
        assertNull(dust.alert)
        assertEquals(3, dust.airQuality!!.level)
        // Only PM10 is named, because its reading of 120 is the worse of the two.
        assertEquals("PM10  : <font color='#FFFF9800'>Unhealthy</font>", dust.airQualityHtml)
    }

    @Test
    fun failedReplyKeepsTheSeoulDefaultsAndIsNotCached() = runBlocking {
        // A single 500 reply makes fetchWeatherCurrent return null.
        server.enqueue(MockResponse().setResponseCode(500))

        assertNull(repository.fetchWeatherCurrent(context))
        val cached = repository.getCachedWeatherData(context)
        // No location was saved in this test, so the cached id is still the default.
        assertEquals(WeatherPreference.DEFAULT_LOCATION_ID_SEOUL, cached.lastAccuweatherLocationId)
        assertNull(cached.lastWeatherCurrent)
        // Nothing was cached, so a refresh is still due.
        assertTrue(repository.isWeatherRefreshNeeded(context))
    }

    @Test
    fun lockScreenCardShowsTheWeatherAtTheDevicesLocation() {
        val app = RuntimeEnvironment.getApplication()
        // The permission and a last known GPS location let the app get coordinates without waiting
        // for a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.5663; longitude = 126.9019; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // The running app asks the weather_api_url setting's address.
        val weatherServer = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 8089) }
        // Location key 2330429, then icon 12 at 17.2 degrees, then low dust readings.
        weatherServer.enqueue(MockResponse().setBody("""{"Key":"2330429","LocalizedName":"Mapo-gu"}"""))
        weatherServer.enqueue(MockResponse().setBody("""[{"WeatherIcon":12,"Temperature":{"Metric":{"Value":17.2}}}]"""))
        weatherServer.enqueue(MockResponse().setBody("""{"ParticulateMatter10":20,"ParticulateMatter2_5":9}"""))

        val lockScreen = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        val card = lockScreen.findViewById<View>(ViewIds.linearLayoutWeatherInfo)
        // Polls for up to 10 s: idling the main looper runs posted callbacks, and the sleep gives
        // the background network threads time to work. The loop stops once the card is shown.
        val deadline = System.currentTimeMillis() + 10_000
        while (!card.isShown && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // Requests stay recorded after shutdown. takeRequest with a zero timeout returns null
        // instead of blocking when no request arrived.
        weatherServer.shutdown()

        // q carries "lat,lon" from the shadowed location, in the same decimal form.
        assertEquals("37.5663,126.9019", weatherServer.takeRequest(0, TimeUnit.SECONDS)?.requestUrl?.queryParameter("q"))
        assertEquals("Mapo-gu", lockScreen.findViewById<TextView>(ViewIds.textViewWeatherLocation).text.toString())
        // 17.2 is shown as "17", without the fraction.
        assertEquals("17", lockScreen.findViewById<TextView>(ViewIds.textViewWeatherDegrees).text.toString())
        val icon = lockScreen.findViewById<ImageView>(ViewIds.imageViewWeatherIcon).drawable
        // createdFromResId compares the drawable's resource id; icon 12 maps to ic_weather_rain.
        assertEquals(DrawableRes.ic_weather_rain, shadowOf(icon).createdFromResId)
    }
}
