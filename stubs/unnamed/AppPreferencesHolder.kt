// TEMPORARY until the shared helpers land
package unnamed

import android.content.Context

object AppPreferencesHolder {
    private fun prefs(c: Context) = c.getSharedPreferences("memowidget_prefs", Context.MODE_PRIVATE)
    @JvmStatic fun isImagePathMigrationDone(c: Context) = prefs(c).getBoolean("image_path_migration_done", false)
    @JvmStatic fun setImagePathMigrationDone(c: Context, done: Boolean) { prefs(c).edit().putBoolean("image_path_migration_done", done).apply() }
}
