package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.alvefen.memowidget.core.data.MediationItem
import com.alvefen.memowidget.core.data.PinLockConfig
import com.alvefen.memowidget.core.data.PurchaseData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.core.firestore.UserLoginHistory
import com.alvefen.memowidget.lib.core.data.AdMediationData
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate

/**
 * The app's settings in the shared preferences file "com.alvefen.memowidget" (the same file and
 * keys as AdUtils). Values that the lock screen service or the widgets read from another process
 * are opened with MODE_MULTI_PROCESS so a later read sees a write made elsewhere.
 *
 * Everything is static: in Kotlin `MemoWidgetPrefs.isAdFree(context)` or
 * `MemoWidgetPrefs.PrefsHelper.isAdFree(context)`, in Java the same or through the companion
 * instance `MemoWidgetPrefs.Companion` / `MemoWidgetPrefs.PrefsHelper` /
 * `MemoWidgetPrefs.AppPreferencesHolder`. The DI graph also creates instances (for injection)
 * from the application context; an instance reads the same file through the context each call
 * passes.
 */
class MemoWidgetPrefs(context: Context) {

    /**
     * True when a preference with exactly this key is stored (the settings screen's developer code
     * check).
     */
    fun hasPrefsKey(context: Context, key: String): Boolean = shared(context).contains(key)

    companion object PrefsHelper {
        private const val PREFS_NAME = "com.alvefen.memowidget"

        @JvmField
        val Companion: PrefsHelper = this

        @JvmField
        val AppPreferencesHolder: PrefsHelper = this

        private fun shared(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        @Suppress("DEPRECATION")
        private fun multiProcess(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)

        private fun isValidJson(json: String?): Boolean {
            if (json.isNullOrBlank()) return false
            return try {
                JsonParser.parseString(json)
                true
            } catch (e: Exception) {
                false
            }
        }

        // Developer flag: set by the developer code, cleared on every process start
        // (attachBaseContext), so it lasts for one run.

        @JvmStatic
        fun isPrefsFlagEnabled(context: Context): Boolean = shared(context).getBoolean("pref_developer_mode", false)

        @JvmStatic
        fun clearPrefsFlag(context: Context) {
            shared(context).edit().remove("pref_developer_mode").commit()
        }

        @JvmStatic
        fun isDebugMode(context: Context): Boolean = isPrefsFlagEnabled(context)

        @JvmStatic
        fun isTestMode(context: Context): Boolean = shared(context).getBoolean("pref_enable_test_mode", false)

        @JvmStatic
        fun setTestMode(context: Context, isTest: Boolean) {
            shared(context).edit().putBoolean("pref_enable_test_mode", isTest).commit()
        }

        /** 0 is the production server. */
        @JvmStatic
        fun getApiServerMode(context: Context): Int = multiProcess(context).getInt("pref_api_server_mode", 0)

        /**
         * Runs once per install: a fresh install (no "pref_room_db_migrate" from an older version)
         * starts with onboarding and the current update guide; the done flag is written last, so
         * an interrupted run repeats.
         */
        @JvmStatic
        fun bootstrapFirstLaunch(context: Context) {
            val preferences = shared(context)
            if (preferences.getBoolean("pref_first_launch_bootstrap_done", false)) {
                return
            }
            if (!preferences.contains("pref_room_db_migrate")) {
                setOnboardSkipped(context, false)
                saveUpdateGuide(context, AppBuildInfo.VERSION_CODE)
            }
            preferences.edit().putBoolean("pref_first_launch_bootstrap_done", true).commit()
        }

        /**
         * Keeps the ten most recent app versions run, newest first, each with its first and last
         * run date (ISO yyyy-MM-dd).
         */
        @JvmStatic
        fun recordAppVersionRun(context: Context) {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = info.versionName ?: ""
            @Suppress("DEPRECATION")
            val versionCode = (if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()).toString()
            val today = LocalDate.now().toString()

            val stored = shared(context).getString("pref_app_version_run_history", null)
            val history = ArrayList<JSONObject>()
            if (stored != null) {
                try {
                    val array = JSONArray(stored)
                    for (i in 0 until array.length()) history.add(array.getJSONObject(i))
                } catch (e: Exception) {
                    history.clear()
                }
            }
            val index = history.indexOfFirst {
                it.optString("versionName") == versionName && it.optString("versionCode") == versionCode
            }
            val entry = if (index >= 0) {
                history.removeAt(index).put("lastRunDate", today)
            } else {
                JSONObject().put("versionName", versionName).put("versionCode", versionCode)
                    .put("firstRunDate", today).put("lastRunDate", today)
            }
            history.add(0, entry)
            val array = JSONArray()
            history.take(10).forEach { array.put(it) }
            shared(context).edit().putString("pref_app_version_run_history", array.toString()).apply()
        }

        @JvmStatic
        fun saveUpdateGuide(context: Context, updateGuide: Int) {
            multiProcess(context).edit().putInt("pref_update_guide", updateGuide).commit()
        }

        @JvmStatic
        fun getUpdateGuide(context: Context): Int = multiProcess(context).getInt("pref_update_guide", 0)

        @JvmStatic
        fun isNightMode(context: Context): Boolean = shared(context).getBoolean("pref_night_mode", false)

        @JvmStatic
        fun setNightMode(context: Context, isNightMode: Boolean) {
            shared(context).edit().putBoolean("pref_night_mode", isNightMode).commit()
        }

        /** A missing value counts as skipped; a fresh install sets it to false. */
        @JvmStatic
        fun isOnboardSkipped(context: Context): Boolean = multiProcess(context).getBoolean("pref_onboard_skiporcomplete", true)

        @JvmStatic
        fun setOnboardSkipped(context: Context, onboardSkipped: Boolean) {
            multiProcess(context).edit().putBoolean("pref_onboard_skiporcomplete", onboardSkipped).commit()
        }

        /** Push notifications ("alarm" in the settings screen); on unless turned off. */
        @JvmStatic
        fun isPushEnabled(context: Context): Boolean = multiProcess(context).getBoolean("pref_enable_push", true)

        @JvmStatic
        fun setPushEnabled(context: Context, enabled: Boolean) {
            multiProcess(context).edit().putBoolean("pref_enable_push", enabled).commit()
        }

        @JvmStatic
        fun isAlarmEnabled(context: Context): Boolean = isPushEnabled(context)

        @JvmStatic
        fun isBackKeyDialogEnabled(context: Context): Boolean = shared(context).getBoolean("pref_back_key_dialog", true)

        // Memo list.

        @JvmStatic
        fun getListType(context: Context): Int = shared(context).getInt("list_type", MemoLayoutConfig.getDefaultListType())

        @JvmStatic
        fun saveListType(context: Context, listType: Int) {
            shared(context).edit().putInt("list_type", listType).commit()
        }

        /** -1 when no sort type has been saved. */
        @JvmStatic
        fun getSortType(context: Context): Int = shared(context).getInt("sort_type", -1)

        @JvmStatic
        fun saveSortType(context: Context, sortType: Int) {
            shared(context).edit().putInt("sort_type", sortType).commit()
        }

        @JvmStatic
        fun getSortOrder(context: Context): String? = shared(context).getString("sort_order", "")

        @JvmStatic
        fun saveSortOrder(context: Context, sortOrder: String?) {
            shared(context).edit().putString("sort_order", sortOrder).commit()
        }

        @JvmStatic
        fun getNoticeLastKey(context: Context): String = shared(context).getString("notice_last_key", null) ?: ""

        // Widgets.

        /** Maps a widget id to its memo id, under the key prefix + appWidgetId. */
        @JvmStatic
        fun setWidgetPref(context: Context, appWidgetId: Int, prefix: String, memoId: Int) {
            shared(context).edit().putInt(prefix + appWidgetId, memoId).commit()
        }

        /** Recently picked colours stored under key, most recent first. */
        @JvmStatic
        fun getRecentColorList(context: Context, key: String): List<Int> {
            val json = shared(context).getString(key, null)
            if (!isValidJson(json)) return ArrayList()
            return JsonProvider.gson().fromJson(json, object : TypeToken<ArrayList<Int>>() {}.type)
        }

        /** Moves the colour to the front of the list under key; at most five are kept. */
        @JvmStatic
        fun addRecentColor(context: Context, key: String, color: Int) {
            val updated = ArrayList<Int>()
            updated.add(color)
            getRecentColorList(context, key).filter { it != color }.take(4).forEach { updated.add(it) }
            shared(context).edit().putString(key, JsonProvider.gson().toJson(updated)).commit()
        }

        /** Whether new widgets start from the saved default widget style. */
        @JvmStatic
        fun isUseWidgetDefault(context: Context): Boolean = shared(context).getBoolean("is_widget_save_default_preference", true)

        @JvmStatic
        fun setUseWidgetDefault(context: Context, useDefault: Boolean) {
            shared(context).edit().putBoolean("is_widget_save_default_preference", useDefault).commit()
        }

        /** The saved default widget style, or the built-in one when none (or none readable) is saved. */
        @JvmStatic
        fun getDefaultWidgetData(context: Context): DbWidgetData {
            val json = shared(context).getString("widget_default_preference", null)
            return try {
                if (isValidJson(json)) JsonProvider.gson().fromJson(json, DbWidgetData::class.java) else DbWidgetData()
            } catch (e: Exception) {
                DbWidgetData()
            }
        }

        @JvmStatic
        fun saveWidgetDefaultPreference(context: Context, widgetData: DbWidgetData?) {
            shared(context).edit().putString("widget_default_preference", JsonProvider.gson().toJson(widgetData)).commit()
        }

        // Backup, device and sync.

        @JvmStatic
        fun getLastBackupTime(context: Context): Long = shared(context).getLong("last_backup_time", 0L)

        @JvmStatic
        fun saveLastBackupTime(context: Context, time: Long) {
            shared(context).edit().putLong("last_backup_time", time).commit()
        }

        /** The stored device id, or the text "null" when none was saved. */
        @JvmStatic
        fun getDeviceId(context: Context): String = shared(context).getString("pref_device_id", "null").toString()

        @JvmStatic
        fun getSyncUserId(context: Context): String? = multiProcess(context).getString("pref_sync_started_user_id", null)

        @JvmStatic
        fun saveSyncUserId(context: Context, id: String?) {
            multiProcess(context).edit().putString("pref_sync_started_user_id", id).commit()
        }

        @JvmStatic
        fun isSyncMigrationDone(context: Context): Boolean = multiProcess(context).getBoolean("pref_sync_started_migration_done", false)

        @JvmStatic
        fun setSyncMigrationDone(context: Context) {
            multiProcess(context).edit().putBoolean("pref_sync_started_migration_done", true).commit()
        }

        /**
         * Due when no check date is stored or the stored day is before yesterday.
         */
        @JvmStatic
        fun isAdCheckDue(context: Context): Boolean {
            val lastCheckDate = multiProcess(context).getString("pref_sync_caution_date", null)
            return lastCheckDate == null || LocalDate.parse(lastCheckDate).isBefore(LocalDate.now().minusDays(1))
        }

        @JvmStatic
        fun getLoginData(context: Context): UserLoginData? {
            val json = multiProcess(context).getString("PREFERENCE_KEY_LOGIN", null)
            return try {
                JsonProvider.gson().fromJson(json, UserLoginData::class.java)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun saveLoginData(context: Context, userLoginData: UserLoginData?) {
            multiProcess(context).edit().putString("PREFERENCE_KEY_LOGIN", JsonProvider.gson().toJson(userLoginData)).commit()
        }

        /**
         * True when this device differs from the one in the stored login history, or no history is
         * stored.
         */
        @JvmStatic
        fun isDeviceChanged(context: Context): Boolean {
            val json = multiProcess(context).getString("user_login_history", null)
            if (!isValidJson(json)) return true
            val history = JsonProvider.gson().fromJson(json, UserLoginHistory::class.java) ?: return true
            return UserLoginHistory.getCurrentDeviceInfo(context).toDataString() != history.toDataString()
        }

        // Purchases and ads.

        @JvmStatic
        fun isRemoveAds(context: Context): Boolean = shared(context).getBoolean("pref_remove_ads", false)

        @JvmStatic
        fun setRemoveAds(context: Context, remove: Boolean) {
            shared(context).edit().putBoolean("pref_remove_ads", remove).commit()
        }

        /**
         * Stores the purchase as JSON (a billing purchase or purchase data); null removes it.
         */
        @JvmStatic
        fun saveSubscriptionData(context: Context, purchase: Any?) {
            val json = if (purchase == null) null else JsonProvider.gson().toJson(purchase)
            multiProcess(context).edit().putString("pref_subscription_data", json).commit()
        }

        /**
         * The stored purchase, or null. Purchase data stored directly is read as it is; a stored
         * billing purchase is read from the field that holds its purchase JSON (a JSON string with
         * an "orderId", or an object wrapped in "nameValuePairs").
         */
        @JvmStatic
        fun getSubscriptionData(context: Context): PurchaseData? {
            val json = multiProcess(context).getString("pref_subscription_data", null)
            if (!isValidJson(json)) return null
            return try {
                val stored = JSONObject(json!!)
                if (stored.has("orderId")) {
                    return JsonProvider.gson().fromJson(json, PurchaseData::class.java)
                }
                val keys = stored.keys()
                while (keys.hasNext()) {
                    val value = stored.get(keys.next()).toString()
                    try {
                        if (value.contains("nameValuePairs")) {
                            val inner = JSONObject(value).get("nameValuePairs").toString()
                            return JsonProvider.gson().fromJson(inner, PurchaseData::class.java)
                        }
                        if (value.contains("orderId")) {
                            return JsonProvider.gson().fromJson(value, PurchaseData::class.java)
                        }
                    } catch (e: Exception) {
                        // Not this field; the next one may hold the purchase.
                    }
                }
                null
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun getPurchaseData(context: Context): PurchaseData? = getSubscriptionData(context)

        /** A stored purchase with an order id. */
        @JvmStatic
        fun hasPurchase(context: Context): Boolean = !getSubscriptionData(context)?.orderId.isNullOrEmpty()

        /** No ads when ads were removed or a purchase is stored. */
        @JvmStatic
        fun isAdFree(context: Context): Boolean = isRemoveAds(context) || hasPurchase(context)

        @JvmStatic
        fun saveAdId(context: Context, adId: String) {
            shared(context).edit().putString("ad_id", adId).commit()
        }

        /** The ad check counter, kept as text; 0 when unset. */
        @JvmStatic
        fun getAdCheckCount(context: Context): Int = shared(context).getString("adcheckcnt", null)?.toInt() ?: 0

        @JvmStatic
        fun incrementAdCheckCount(context: Context) {
            shared(context).edit().putString("adcheckcnt", (getAdCheckCount(context) + 1).toString()).commit()
        }

        /**
         * The last ad mediation setup fetched from the server. Before the first fetch no ad network
         * is configured (empty orders), and the fetch runs at once (request time 0).
         */
        @JvmStatic
        fun getAdMediationData(context: Context): AdMediationData? {
            val json = shared(context).getString("ad_mediation_data", null)
            if (isValidJson(json)) {
                return JsonProvider.gson().fromJson(json, AdMediationData::class.java)
            }
            return AdMediationData(
                banner = MediationItem(order = emptyList()),
                firstscreen = MediationItem(order = emptyList()),
                exit = MediationItem(order = emptyList()),
                interstitial = MediationItem(order = emptyList()),
                lang = null,
                mode = null,
                packageName = context.packageName,
                platform = "android",
                requestSecond = 3600,
                reward = MediationItem(order = emptyList()),
                lastRequestTimeMilles = 0L
            )
        }

        @JvmStatic
        fun saveAdMediationData(context: Context, adMediationData: AdMediationData?) {
            shared(context).edit().putString("ad_mediation_data", JsonProvider.gson().toJson(adMediationData)).commit()
        }

        /** The stored exit-popup message; empty when the server sent none. */
        @JvmStatic
        fun getExitMessage(context: Context): String = shared(context).getString("pref_exit_msg", null) ?: ""

        @JvmStatic
        fun getWebviewClearTime(context: Context): Long = multiProcess(context).getLong("last_clearcache_webview_time_milles", 0L)

        @JvmStatic
        fun saveWebviewClearTime(context: Context, time: Long) {
            multiProcess(context).edit().putLong("last_clearcache_webview_time_milles", time).apply()
        }

        // PIN lock.

        @JvmStatic
        fun getPinLockConfig(context: Context): PinLockConfig {
            val json = multiProcess(context).getString("PREFERENCE_KEY_PINLOCK", "")
            return if (isValidJson(json)) JsonProvider.gson().fromJson(json, PinLockConfig::class.java) else PinLockConfig()
        }

        @JvmStatic
        fun loadSettings(context: Context): PinLockConfig = getPinLockConfig(context)

        @JvmStatic
        fun savePinLockConfig(context: Context, pinLockConfig: PinLockConfig?) {
            multiProcess(context).edit().putString("PREFERENCE_KEY_PINLOCK", JsonProvider.gson().toJson(pinLockConfig)).commit()
        }
    }
}
