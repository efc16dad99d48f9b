package unnamed

import android.content.Context

/**
 * Counts memo saves, kept in the app's preferences; the in-app review asks once enough memos were
 * saved.
 */
class SaveEventTracker private constructor() {

    fun onMemoSaved(context: Context, memoId: Int) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putInt(KEY_SAVE_COUNT, prefs.getInt(KEY_SAVE_COUNT, 0) + 1).apply()
        DebugLog.log("SaveEventTracker", "memo saved id=$memoId")
    }

    fun getSaveCount(context: Context): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_SAVE_COUNT, 0)

    companion object {
        private const val PREFS_NAME = "com.alvefen.memowidget"
        private const val KEY_SAVE_COUNT = "memo_save_count"
        private val instance = SaveEventTracker()

        @JvmStatic
        fun getInstance(): SaveEventTracker = instance
    }
}
