package prefs

import android.content.Context
import unnamed.MemoWidgetPrefs

/**
 * The widget-to-memo links of the app's preferences: the memo id stored under prefix + widget id
 * (the "prefix_id_" key the widget setup writes through MemoWidgetPrefs.setWidgetPref).
 */
class WidgetPrefs private constructor() {

    fun savePrefix(context: Context, widgetId: Int, prefix: String, value: Int) {
        MemoWidgetPrefs.setWidgetPref(context, widgetId, prefix, value)
    }

    companion object {
        @JvmField
        val store = WidgetPrefs()
    }
}
