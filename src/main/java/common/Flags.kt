package common

import androidx.appcompat.app.AppCompatDelegate

/** App-wide switches read at run time. */
object Flags {
    /**
     * True while the app's night mode follows the system setting, so the stored dark-mode choice
     * is not applied.
     */
    @JvmStatic
    fun isFollowingSystemTheme(): Boolean =
        AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
}
