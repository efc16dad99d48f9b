package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/**
 * Redraws the app's home-screen widgets, e.g. after the lock-screen theme or memos changed: each
 * widget provider of the app gets APPWIDGET_UPDATE with the ids of its placed widgets.
 */
class WidgetUpdater private constructor(private val context: Context) {

    fun updateAll() {
        val manager = AppWidgetManager.getInstance(context) ?: return
        manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .forEach { info ->
                val ids = manager.getAppWidgetIds(info.provider)
                // Providers without placed widgets are left alone.
                if (ids.isNotEmpty()) {
                    val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    intent.component = info.provider
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    context.sendBroadcast(intent)
                }
            }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WidgetUpdater = WidgetUpdater(context.applicationContext)

        @JvmStatic
        fun updateAll(context: Context) = getInstance(context).updateAll()
    }
}
