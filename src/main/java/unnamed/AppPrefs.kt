package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.alvefen.memowidget.core.data.PinLockConfig
import com.alvefen.memowidget.core.firestore.UserLoginData

/**
 * The app's settings under the names the main screen, the settings screens and the older list
 * screen use. Settings MemoWidgetPrefs already keeps are read and written through it; the few
 * only these callers use live in the same preferences file.
 */
class AppPrefs {
    companion object {
        private fun shared(context: Context): SharedPreferences =
            context.getSharedPreferences("com.alvefen.memowidget", Context.MODE_PRIVATE)

        /** Premium users see no ads: ads removed or a purchase stored. */
        @JvmStatic
        fun isPremium(context: Context): Boolean = MemoWidgetPrefs.isAdFree(context)

        @JvmStatic
        fun isAdRemoved(context: Context): Boolean = MemoWidgetPrefs.isRemoveAds(context)

        @JvmStatic
        fun setSubscription(context: Context, purchase: com.android.billingclient.api.Purchase?) {
            MemoWidgetPrefs.saveSubscriptionData(context, purchase)
        }

        /** The memo list layout (thin, regular, grid). */
        @JvmStatic
        fun getLayoutMode(context: Context): Int = MemoWidgetPrefs.getListType(context)

        @JvmStatic
        fun getSortType(context: Context): Int = MemoWidgetPrefs.getSortType(context)

        @JvmStatic
        fun getSortOrder(context: Context): String? = MemoWidgetPrefs.getSortOrder(context)

        @JvmStatic
        fun getSortValue(context: Context): String? = MemoWidgetPrefs.getSortOrder(context)

        /**
         * The first-run guide has been shown: onboarding is marked done (skipped or completed).
         * A fresh install stores the current guide version at once (bootstrapFirstLaunch) and
         * clears this flag, so the first run is told by this flag, not by the version.
         */
        @JvmStatic
        fun isGuideShown(context: Context): Boolean = MemoWidgetPrefs.isOnboardSkipped(context)

        /** Version code of the last guide shown. */
        @JvmStatic
        fun getGuideVersionCode(context: Context): Int = MemoWidgetPrefs.getUpdateGuide(context)

        /** The language the app last ran in; null before the first run. */
        @JvmStatic
        fun getLanguage(context: Context): String? = shared(context).getString("pref_language", null)

        @JvmStatic
        fun setLanguage(context: Context, language: String?) {
            shared(context).edit().putString("pref_language", language).commit()
        }

        @JvmStatic
        fun isDarkMode(context: Context): Boolean = MemoWidgetPrefs.isNightMode(context)

        @JvmStatic
        fun setDarkMode(context: Context, isDarkMode: Boolean) {
            MemoWidgetPrefs.setNightMode(context, isDarkMode)
        }

        @JvmStatic
        fun isPushEnabled(context: Context): Boolean = MemoWidgetPrefs.isPushEnabled(context)

        @JvmStatic
        fun setPushEnabled(context: Context, enabled: Boolean) {
            MemoWidgetPrefs.setPushEnabled(context, enabled)
        }

        @JvmStatic
        fun getPinLockConfig(context: Context): PinLockConfig = MemoWidgetPrefs.getPinLockConfig(context)

        @JvmStatic
        fun updatePinLockConfig(context: Context, pinLockConfig: PinLockConfig?) {
            MemoWidgetPrefs.savePinLockConfig(context, pinLockConfig)
        }

        @JvmStatic
        fun getDeviceId(context: Context): String = MemoWidgetPrefs.getDeviceId(context)

        @JvmStatic
        fun getUserLoginData(context: Context): UserLoginData? = MemoWidgetPrefs.getLoginData(context)

        /** The signed-in user's id; empty when nobody is signed in. */
        @JvmStatic
        fun getAccountId(context: Context): String = MemoWidgetPrefs.getLoginData(context)?.userId ?: ""

        /** How the user signed in (the debug menu switches between 0 and 1). */
        @JvmStatic
        fun setAuthType(context: Context, authType: Int) {
            shared(context).edit().putInt("pref_auth_type", authType).commit()
        }

        @JvmStatic
        fun setLoggedIn(context: Context, loggedIn: Boolean) {
            shared(context).edit().putBoolean("pref_logged_in", loggedIn).commit()
        }

        /** "Y" when backups run automatically, "N" (the default) otherwise. */
        @JvmStatic
        fun getAutoBackup(context: Context): String = shared(context).getString("pref_auto_backup", null) ?: "N"

        @JvmStatic
        fun setAutoBackup(context: Context, auto: String) {
            shared(context).edit().putString("pref_auto_backup", auto).commit()
        }

        /** How the app says goodbye on back: "exit" for the exit ad dialog; empty when unset. */
        @JvmStatic
        fun getExitMode(context: Context): String = shared(context).getString("pref_exit_mode", null) ?: ""

        /** The exit ad networks in order, comma separated; empty when none is configured. */
        @JvmStatic
        fun getExitAdOrder(context: Context): String =
            MemoWidgetPrefs.getAdMediationData(context)?.exit?.order?.joinToString(",") ?: ""

        /** Keep the screen on, a settings switch; off by default. */
        @JvmStatic
        fun isScreenAwakeEnabled(context: Context): Boolean = shared(context).getBoolean("pref_screen_awake", false)

        @JvmStatic
        fun setScreenAwakeEnabled(context: Context, enabled: Boolean) {
            shared(context).edit().putBoolean("pref_screen_awake", enabled).commit()
        }

        @JvmStatic
        fun putCommonSpData(context: Context, key: String, value: Boolean) {
            shared(context).edit().putBoolean(key, value).commit()
        }
    }
}
