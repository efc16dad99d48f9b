package unnamed

import com.alvefen.memowidget.firstscreen.weather.data.AirQualityIndexData
import com.alvefen.memowidget.firstscreen.weather.data.WeatherAlert

/**
 * The line under the weather card: a weather alert, or else the worse of the PM10/PM2.5 readings
 * with its display text (HTML with the level colour).
 */
data class AlertInfo(
    val alert: WeatherAlert?,
    val airQuality: AirQualityIndexData?,
    val airQualityHtml: String,
)
