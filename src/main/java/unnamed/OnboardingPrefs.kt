package unnamed

import android.content.Context

/**
 * The memo the lock screen's pager was last left on (its memo idx), so the pager opens on it
 * again; kept with the lock-screen settings.
 */
object OnboardingPrefs {
    private const val PREFS_NAME = "com.alvefen.memowidget_firstscreen"
    private const val KEY_SELECTED_IDX = "pref_firstscreen_selected_memo_idx"

    @JvmStatic
    val store: OnboardingPrefs
        get() = this

    fun saveSelectedIdx(context: Context, idx: Int) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_SELECTED_IDX, idx).apply()
    }

    /** -1 when no memo was selected yet. */
    fun loadSelectedIdx(context: Context): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_SELECTED_IDX, -1)
}
