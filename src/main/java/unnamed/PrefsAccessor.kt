package unnamed

import android.content.SharedPreferences

/**
 * The developer-mode switch in the app's settings file. The hidden code field of the subscription
 * screen turns it on when the text entered names a stored setting; the app clears it at every start,
 * so it lasts for the run it was entered in.
 */
object PrefsAccessor {
    private const val KEY_DEVELOPER_MODE = "pref_developer_mode"

    fun isPrefsFlagEnabled(prefs: SharedPreferences): Boolean = prefs.getBoolean(KEY_DEVELOPER_MODE, false)

    fun setPrefsFlag(prefs: SharedPreferences, enabled: Boolean) {
        prefs.edit().putBoolean(KEY_DEVELOPER_MODE, enabled).commit()
    }

    fun clearPrefsFlag(prefs: SharedPreferences) {
        prefs.edit().remove(KEY_DEVELOPER_MODE).commit()
    }

    /** True, and developer mode on, when key names a stored setting. */
    fun hasPrefsKey(prefs: SharedPreferences, key: String): Boolean {
        if (key.isEmpty() || !prefs.contains(key)) return false
        setPrefsFlag(prefs, true)
        return true
    }
}
