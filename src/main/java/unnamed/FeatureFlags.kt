package unnamed

import android.content.Context

/**
 * Whether the first screen (the lock-screen memo view) is in use: it is once its onboarding was
 * completed, and only then does a memo's "show on first screen" switch matter.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences("com.alvefen.memowidget_firstscreen", Context.MODE_MULTI_PROCESS)
            .getBoolean("pref_firstscreen_onboarding_completed", false)
}
