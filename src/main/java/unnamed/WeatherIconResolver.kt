package unnamed

import android.content.Context

/**
 * The drawable of a weather icon named in res/raw/weathericons.json ("iconName"), e.g.
 * "ic_weather_sunny"; an unknown or missing name gives the cloudy icon.
 */
object WeatherIconResolver {
    @JvmStatic
    fun resolveIconRes(context: Context, iconName: String?): Int {
        if (iconName.isNullOrEmpty()) return DrawableRes.ic_weather_cloudy
        val id = context.resources.getIdentifier(iconName, "drawable", context.packageName)
        return if (id != 0) id else DrawableRes.ic_weather_cloudy
    }
}
