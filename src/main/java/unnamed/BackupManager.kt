package unnamed

import android.content.Context

/**
 * The app-wide object the DI graph hands to the state helpers (one per app, built from the
 * application context). The notice list reads nothing from it.
 */
class BackupManager(context: Context) {
    val appContext: Context = context.applicationContext
}
