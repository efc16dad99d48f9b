package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem
import com.alvefen.memowidget.firstscreen.data.LockscreenPreference
import com.alvefen.memowidget.firstscreen.data.WeatherPreference
import com.google.gson.JsonParser

/**
 * Settings of the first (lock) screen: whether it is on, its theme, background and weather, the
 * overlay switch and the times it was set up or last shown. They live in the preferences file
 * "com.alvefen.memowidget_firstscreen", opened for multi-process use because the lock screen runs
 * in its service as well.
 *
 * Static in Kotlin (`AppPreferences.getThemeItem(context)`); Java reaches the same through
 * `AppPreferences.Companion`. The DI graph creates an instance for the weather repository, which
 * reads and saves the cached weather through it.
 */
class AppPreferences(context: Context) {

    /** The cached weather and last location; defaults (Seoul) before the first fetch. */
    fun getWeatherPreference(context: Context): WeatherPreference {
        val json = prefs(context).getString("pref_weather", null)
        return readJson(json, WeatherPreference::class.java) ?: WeatherPreference()
    }

    fun savePreference(context: Context, weatherPreference: WeatherPreference) {
        prefs(context).edit().putString("pref_weather", JsonProvider.gson().toJson(weatherPreference)).apply()
    }

    /** Whether the first screen is switched on; off until the user turns it on. */
    object LockScreenToggle {
        @JvmStatic
        @JvmOverloads
        fun isEnabled(context: Context, defaultValue: Boolean = false): Boolean =
            prefs(context).getBoolean("pref_lockscreen_enabled", defaultValue)

        @JvmStatic
        fun setEnabled(context: Context, enabled: Boolean) {
            prefs(context).edit().putBoolean("pref_lockscreen_enabled", enabled).commit()
        }
    }

    companion object AppPreferencesStore {
        /** How long after the first screen was set up no ad popup is shown over it. */
        private const val AD_GRACE_MILLIS = 24L * 60 * 60 * 1000

        @JvmField
        val Companion: AppPreferencesStore = this

        @Suppress("DEPRECATION")
        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences("com.alvefen.memowidget_firstscreen", Context.MODE_MULTI_PROCESS)

        private fun <T> readJson(json: String?, type: Class<T>): T? {
            if (json.isNullOrBlank()) return null
            return try {
                JsonParser.parseString(json)
                JsonProvider.gson().fromJson(json, type)
            } catch (e: Exception) {
                null
            }
        }

        private fun putTime(context: Context, key: String, time: Long, commit: Boolean) {
            val editor = prefs(context).edit().putLong(key, time)
            if (commit) editor.commit() else editor.apply()
        }

        /** The chosen first screen theme, or the first configured theme (onboarding's first pick) when none is chosen. */
        @JvmStatic
        fun getThemeItem(context: Context): FirstscreenThemeItem =
            readJson(prefs(context).getString("pref_firstscreen_theme", null), FirstscreenThemeItem::class.java)
                ?: ThemeRepository(context).getThemes().first()

        @JvmStatic
        fun getFirstscreenTheme(context: Context): FirstscreenThemeItem = getThemeItem(context)

        @JvmStatic
        fun saveThemeItem(context: Context, theme: FirstscreenThemeItem) {
            prefs(context).edit().putString("pref_firstscreen_theme", JsonProvider.gson().toJson(theme)).commit()
        }

        /** Keeps the current theme when none was selected. */
        @JvmStatic
        fun saveSelectedTheme(context: Context, theme: FirstscreenThemeItem?) {
            if (theme != null) saveThemeItem(context, theme)
        }

        @JvmStatic
        fun getLockscreenPreference(context: Context): LockscreenPreference =
            readJson(prefs(context).getString("pref_lockscreen", null), LockscreenPreference::class.java)
                ?: LockscreenPreference()

        @JvmStatic
        fun saveLockscreenPreference(context: Context, lockscreenPreference: LockscreenPreference) {
            prefs(context).edit().putString("pref_lockscreen", JsonProvider.gson().toJson(lockscreenPreference)).commit()
        }

        @JvmStatic
        fun setOnboardingCompleted(context: Context, completed: Boolean) {
            prefs(context).edit().putBoolean("pref_firstscreen_onboarding_completed", completed).commit()
        }

        /** The times below are written with commit (true) or apply (false). */
        @JvmStatic
        fun saveOnboardingTime(context: Context, time: Long, commit: Boolean) {
            putTime(context, "pref_firstscreen_onboarding_time", time, commit)
        }

        @JvmStatic
        fun saveOverlayEnabledTime(context: Context, time: Long, commit: Boolean) {
            putTime(context, "pref_overlay_enabled_time", time, commit)
        }

        @JvmStatic
        fun setLastShownTime(context: Context, time: Long, commit: Boolean) {
            putTime(context, "pref_firstscreen_last_shown_time", time, commit)
        }

        /**
         * True while now is within a day of the first screen's setup (onboarding or switching the
         * overlay on), when no ad popup should be shown yet.
         */
        @JvmStatic
        fun shouldShowAfter(context: Context, now: Long): Boolean {
            val preferences = prefs(context)
            val setupTime = maxOf(
                preferences.getLong("pref_firstscreen_onboarding_time", 0L),
                preferences.getLong("pref_overlay_enabled_time", 0L)
            )
            return now < setupTime + AD_GRACE_MILLIS
        }

        /** Whether the first screen draws over other apps; off until switched on. */
        @JvmStatic
        fun isOverlayEnabled(context: Context): Boolean = prefs(context).getBoolean("pref_overlay_enabled", false)

        @JvmStatic
        fun setOverlayEnabled(context: Context, enabled: Boolean) {
            prefs(context).edit().putBoolean("pref_overlay_enabled", enabled).commit()
        }

        /** Whether the settings hint popup is still to be shown. */
        @JvmStatic
        fun setShowSettingPopup(context: Context, show: Boolean) {
            prefs(context).edit().putBoolean("pref_show_setting_popup", show).commit()
        }

        /** Whether the weather card shows the location. */
        @JvmStatic
        fun getLocationView(context: Context, defaultValue: Boolean): Boolean =
            prefs(context).getBoolean("pref_location_view", defaultValue)

        @JvmStatic
        fun setLocationView(context: Context, show: Boolean) {
            prefs(context).edit().putBoolean("pref_location_view", show).commit()
        }

        /** The weather-off flag: set when the user turned the weather card off. */
        @JvmStatic
        fun getFlag(context: Context, defaultValue: Boolean): Boolean =
            prefs(context).getBoolean("pref_weather_off", defaultValue)

        /** Counts a visit of the first screen settings and returns the new count. */
        @JvmStatic
        fun getVisitedCount(context: Context): Int {
            val count = prefs(context).getInt("pref_setting_visited_count", 0) + 1
            prefs(context).edit().putInt("pref_setting_visited_count", count).apply()
            return count
        }

        /** Ads are off for ad-free users; see MemoWidgetPrefs. */
        @JvmStatic
        fun isAdFree(context: Context): Boolean = MemoWidgetPrefs.isAdFree(context)
    }
}
