// TEMPORARY until the shared helpers land (the real class is src/main/java/unnamed/MemoWidgetPrefs.kt)
package unnamed
class MemoWidgetPrefs { companion object PrefsHelper { fun saveAdId(c: android.content.Context, s: String) {}; fun getWebviewClearTime(c: android.content.Context) = 0L; fun saveWebviewClearTime(c: android.content.Context, l: Long) {}
    private fun shared(c: android.content.Context) = c.getSharedPreferences("com.alvefen.memowidget", android.content.Context.MODE_PRIVATE)
    @JvmField val AppPreferencesHolder: PrefsHelper = this
    @JvmStatic fun isNightMode(c: android.content.Context) = shared(c).getBoolean("pref_night_mode", false)
    @JvmStatic fun setWidgetPref(c: android.content.Context, appWidgetId: Int, prefix: String, memoId: Int) { shared(c).edit().putInt(prefix + appWidgetId, memoId).commit() }
} }
