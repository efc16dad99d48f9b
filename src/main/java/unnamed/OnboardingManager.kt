package unnamed

import android.content.Context

/**
 * Whether the lock-screen memo display was switched on during onboarding (or later by the
 * ENABLE_LOCKSCREEN / DISABLE_LOCKSCREEN broadcast). Reads the flag the first-screen settings keep.
 */
object OnboardingManager {
    fun isLockScreenEnabled(context: Context): Boolean =
        context.getSharedPreferences("com.alvefen.memowidget_firstscreen", Context.MODE_MULTI_PROCESS)
            .getBoolean("pref_lockscreen_enabled", false)
}
