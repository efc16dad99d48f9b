package unnamed

import com.alvefen.memowidget.firstscreen.weather.data.WeatherCurrent
import com.alvefen.memowidget.firstscreen.weather.data.WeatherIconIndex

/**
 * What the weather card shows: the place name, the current observation and the icon entry its
 * weather code maps to. FirstscreenViewModel publishes it and WeatherCardController binds it.
 */
data class LocationWeather(
    val text: String,
    val current: WeatherCurrent,
    val iconIndex: WeatherIconIndex,
)
