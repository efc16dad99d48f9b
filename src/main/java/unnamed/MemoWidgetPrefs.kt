/*
 * Keeps the app's settings and small saved state in one SharedPreferences file: flags, list and
 * sort choices, ad and purchase data, login and device records, widget defaults, recent colours
 * and a per-version run history. The companion PrefsHelper is the way in: a few of its functions
 * read and write the file themselves, and the rest forward to one lazily created MemoWidgetPrefs.
 * Objects are stored as Gson JSON text and parsed back only after a JSON check, otherwise a
 * default or null is returned. Each read goes to the file again, so a value written through either
 * the companion or the instance is seen by both.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.alvefen.memowidget.core.config.BadgeConfig
import com.alvefen.memowidget.core.data.PinLockConfig
import com.alvefen.memowidget.core.data.PurchaseData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.core.firestore.UserLoginHistory
import com.alvefen.memowidget.lib.core.data.AdMediationData
import com.android.billingclient.api.Purchase
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.time.LocalDate
import java.util.Objects

/**
 * Mode 4 is Context.MODE_MULTI_PROCESS and mode 0 is MODE_PRIVATE; both open the same
 * "com.alvefen.memowidget" file, so a key written under one mode is read under the other. Most
 * writes use commit, which blocks until stored; a few use apply.
 */
class MemoWidgetPrefs(private val appContext: Context) {
    /**
     * One row of the run history that recordAppVersionRun keeps. firstRunDate and lastRunDate hold
     * LocalDate.toString() text (ISO year-month-day), and both version fields are kept as strings.
     */
    data class AppVersionRunHistoryItem(
        val versionName: String,
        val versionCode: String,
        val firstRunDate: String,
        val lastRunDate: String
    )

    /**
     * Java callers reach these functions through this companion. The two fields below refer to the
     * companion itself, so code that names it MemoWidgetPrefs.Companion or
     * MemoWidgetPrefs.AppPreferencesHolder reaches the same object.
     */
    companion object PrefsHelper {
        @JvmField
        val Companion: PrefsHelper = this

        @JvmField
        val AppPreferencesHolder: PrefsHelper = this

        /**
         * The same file name appears as a literal in every instance method below, so the
         * companion's shared() and the instance methods read and write one file.
         */
        private const val PREFS_NAME = "com.alvefen.memowidget"

        /** Moves the colour to the front of the list under key; at most five are kept. */
        @JvmStatic
        fun addRecentColor(context: Context, key: String, color: Int) {
            // The new colour goes first, then at most four older ones without it. Example: the
            // list [R, G, B, Y, W] plus G gives [G, R, B, Y, W], and the same list plus a new K
            // gives [K, R, G, B, Y], dropping the oldest.
            val updated = ArrayList<Int>()
            updated.add(color)
            getRecentColorList(context, key).filter { it != color }.take(4).forEach { updated.add(it) }
            shared(context).edit().putString(key, JsonProvider.gson().toJson(updated)).commit()
        }

        /** The saved default widget style, or the built-in one when none (or none readable) is saved. */
        @JvmStatic
        fun getDefaultWidgetData(context: Context): DbWidgetData {
            val json = shared(context).getString("widget_default_preference", null)
            return try {
                // The key is the same one the instance's getWidgetDefaultData reads. That method
                // returns null when nothing usable is stored, while this one falls back to a
                // freshly constructed DbWidgetData, and a parse failure also ends in the fresh
                // object.
                if (isValidJson(json)) JsonProvider.gson().fromJson(json, DbWidgetData::class.java) else DbWidgetData()
            } catch (e: Exception) {
                DbWidgetData()
            }
        }

        /**
         * Only another name for getSubscriptionData: null unless a purchase with its fields can be
         * dug out of the stored text.
         */
        @JvmStatic
        fun getPurchaseData(context: Context): PurchaseData? = getSubscriptionData(context)

        /** Recently picked colours stored under key, most recent first. */
        @JvmStatic
        fun getRecentColorList(context: Context, key: String): List<Int> {
            val json = shared(context).getString(key, null)
            // An absent key, blank text or text that does not parse gives a new empty list, so
            // callers can add to the result without a null check.
            if (!isValidJson(json)) return ArrayList()
            return JsonProvider.gson().fromJson(json, object : TypeToken<ArrayList<Int>>() {}.type)
        }

        /**
         * Reads the push flag (pref_enable_push), which defaults to true when it was never stored.
         */
        @JvmStatic
        fun isAlarmEnabled(context: Context): Boolean = isPushEnabled(context)

        /**
         * True until something stores false under this key; nothing in this file writes it.
         */
        @JvmStatic
        fun isBackKeyDialogEnabled(context: Context): Boolean = shared(context).getBoolean("pref_back_key_dialog", true)

        /**
         * Same flag as isPrefsFlagEnabled, read through PrefsAccessor from the private-mode handle
         * of the file.
         */
        @JvmStatic
        fun isDebugMode(context: Context): Boolean = isPrefsFlagEnabled(context)

        /** Whether new widgets start from the saved default widget style. */
        @JvmStatic
        fun isUseWidgetDefault(context: Context): Boolean = isWidgetSaveDefault(context)

        /**
         * The pin-lock settings; a new PinLockConfig is returned when none are stored or the
         * stored text is not valid JSON.
         */
        @JvmStatic
        fun loadSettings(context: Context): PinLockConfig = getPinLockConfig(context)

        @JvmStatic
        fun saveWidgetDefaultPreference(context: Context, widgetData: DbWidgetData?) {
            // Writes the same key as the instance's saveWidgetDefault; either writer overwrites
            // what the other stored.
            shared(context).edit().putString("widget_default_preference", JsonProvider.gson().toJson(widgetData)).commit()
        }

        @JvmStatic
        fun setUseWidgetDefault(context: Context, useDefault: Boolean) {
            shared(context).edit().putBoolean("is_widget_save_default_preference", useDefault).commit()
        }

        /** Maps a widget id to its memo id, under the key prefix + appWidgetId. */
        @JvmStatic
        fun setWidgetPref(context: Context, appWidgetId: Int, prefix: String, memoId: Int) {
            // The key joins prefix and id as text. For example, prefix "p" and id 12 are stored
            // under "p12", which getWidgetPref reads back with the same two values.
            shared(context).edit().putInt(prefix + appWidgetId, memoId).commit()
        }

        /** The memo id stored for a widget under prefix + appWidgetId; 0 when none is stored. */
        @JvmStatic
        fun getWidgetPref(context: Context, appWidgetId: Int, prefix: String): Int =
            shared(context).getInt(prefix + appWidgetId, 0)

        /**
         * Null or blank text is treated as nothing stored. Otherwise the text counts as JSON only
         * if JsonParser accepts it, and any exception it throws reads as false.
         */
        private fun isValidJson(json: String?): Boolean {
            if (json.isNullOrBlank()) return false
            return try {
                JsonParser.parseString(json)
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Opened in private mode. The instance methods open the same file, some with mode 4, and
         * see the same keys.
         */
        private fun shared(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * Volatile so a thread sees an instance another thread has published. The object holds
         * only the application context; every instance method reads through the context it is
         * passed.
         */
        @Volatile
        private var instance: MemoWidgetPrefs? = null

        private fun getOrCreate(context: Context): MemoWidgetPrefs {
            // The instance keeps the application context rather than the caller's, so holding it
            // in a static field does not hold an activity.
            return instance ?: MemoWidgetPrefs(Objects.requireNonNull(context.applicationContext)).also {
                instance = it
            }
        }

        /**
         * From here the companion functions pass the caller's context to the same-named method of
         * the shared instance and return its result unchanged.
         */
        fun isTestMode(context: Context): Boolean = getOrCreate(context).isTestMode(context)

        fun isPrefsFlagEnabled(context: Context): Boolean = getOrCreate(context).isPrefsFlagEnabled(context)

        fun isImagePathMigrationDone(context: Context): Boolean = getOrCreate(context).isImagePathMigrationDone(context)

        fun isDeviceChanged(context: Context): Boolean = getOrCreate(context).isDeviceChanged(context)

        fun isNightMode(context: Context): Boolean = getOrCreate(context).isNightMode(context)

        fun isOnboardSkipped(context: Context): Boolean = getOrCreate(context).isOnboardSkipped(context)

        fun isRemoveAds(context: Context): Boolean = getOrCreate(context).isRemoveAds(context)

        fun isPushEnabled(context: Context): Boolean = getOrCreate(context).isPushEnabled(context)

        fun isAdFree(context: Context): Boolean = getOrCreate(context).isAdFree(context)

        fun shouldShowFirstScreenPromotion(context: Context): Boolean = getOrCreate(context).shouldShowFirstScreenPromotion(context)

        fun isFirstTooltipShown(context: Context): Boolean = getOrCreate(context).isFirstTooltipShown(context)

        fun isAdCheckDue(context: Context): Boolean = getOrCreate(context).isAdCheckDue(context)

        fun hasPurchase(context: Context): Boolean = getOrCreate(context).hasPurchase(context)

        fun isSyncMigrationDone(context: Context): Boolean = getOrCreate(context).isSyncMigrationDone(context)

        fun isWidgetSaveDefault(context: Context): Boolean = getOrCreate(context).isWidgetSaveDefault(context)

        fun incrementAdCheckCount(context: Context) {
            getOrCreate(context).incrementAdCheckCount(context)
        }

        fun recordAppVersionRun(context: Context) {
            getOrCreate(context).recordAppVersionRun(context)
        }

        fun saveKeyedInt(context: Context, sortOrderIndex: Int, sortOrderKey: String, value: Int) {
            getOrCreate(context).saveKeyedInt(context, sortOrderIndex, sortOrderKey, value)
        }

        fun saveAdId(context: Context, adId: String) {
            getOrCreate(context).saveAdId(context, adId)
        }

        fun getAdId(context: Context): String = getOrCreate(context).getAdId(context)

        fun saveAdMediationData(context: Context, adMediationData: AdMediationData?) {
            getOrCreate(context).saveAdMediationData(context, adMediationData)
        }

        fun setTestMode(context: Context, isTest: Boolean) {
            getOrCreate(context).setTestMode(context, isTest)
        }

        fun setApiServerMode(context: Context, mode: Int) {
            getOrCreate(context).setApiServerMode(context, mode)
        }

        fun saveBadgeConfig(context: Context, badgeConfig: BadgeConfig?) {
            getOrCreate(context).saveBadgeConfig(context, badgeConfig)
        }

        fun setPrefsFlag(context: Context, isTest: Boolean) {
            getOrCreate(context).setPrefsFlag(context, isTest)
        }

        fun saveDeviceId(context: Context, uuid: String?) {
            getOrCreate(context).saveDeviceId(context, uuid)
        }

        fun setImagePathMigrationDone(context: Context, completed: Boolean) {
            getOrCreate(context).setImagePathMigrationDone(context, completed)
        }

        fun bootstrapFirstLaunch(context: Context) {
            getOrCreate(context).bootstrapFirstLaunch(context)
        }

        fun saveWebviewClearTime(context: Context, time: Long) {
            getOrCreate(context).saveWebviewClearTime(context, time)
        }

        fun saveSyncCautionDate(context: Context) {
            getOrCreate(context).saveSyncCautionDate(context)
        }

        fun getAdCheckCount(context: Context): Int = getOrCreate(context).getAdCheckCount(context)

        fun saveListType(context: Context, listType: Int) {
            getOrCreate(context).saveListType(context, listType)
        }

        fun getAdMediationData(context: Context): AdMediationData? = getOrCreate(context).getAdMediationData(context)

        fun saveLoginData(context: Context, userLoginData: UserLoginData?) {
            getOrCreate(context).saveLoginData(context, userLoginData)
        }

        fun getApiServerMode(context: Context): Int = getOrCreate(context).getApiServerMode(context)

        fun setNightMode(context: Context, isNightMode: Boolean) {
            getOrCreate(context).setNightMode(context, isNightMode)
        }

        fun getRecentRunHistory(context: Context, maxCount: Int): List<AppVersionRunHistoryItem> {
            return getOrCreate(context).getRecentRunHistory(context, maxCount)
        }

        fun setOnboardSkipped(context: Context, onboardSkipped: Boolean) {
            getOrCreate(context).setOnboardSkipped(context, onboardSkipped)
        }

        fun getBadgeConfig(context: Context): BadgeConfig = getOrCreate(context).getBadgeConfig(context)

        fun savePinLockConfig(context: Context, pinLockConfig: PinLockConfig?) {
            getOrCreate(context).savePinLockConfig(context, pinLockConfig)
        }

        fun getDeviceId(context: Context): String = getOrCreate(context).getDeviceId(context)

        fun saveLastBackupTime(context: Context, time: Long) {
            getOrCreate(context).saveLastBackupTime(context, time)
        }

        fun getExitMessage(context: Context): String = getOrCreate(context).getExitMessage(context)

        fun setPushEnabled(context: Context, isNightMode: Boolean) {
            getOrCreate(context).setPushEnabled(context, isNightMode)
        }

        fun getWebviewClearTime(context: Context): Long = getOrCreate(context).getWebviewClearTime(context)

        fun pushIntToList(context: Context, sortOrder: String?, listType: Int) {
            getOrCreate(context).pushIntToList(context, sortOrder, listType)
        }

        fun getLastReadNoticeInsertTime(context: Context): Long = getOrCreate(context).getLastReadNoticeInsertTime(context)

        fun setRemoveAds(context: Context, remove: Boolean) {
            getOrCreate(context).setRemoveAds(context, remove)
        }

        fun getListType(context: Context): Int = getOrCreate(context).getListType(context)

        fun saveRequestRate(context: Context, rating: String?) {
            getOrCreate(context).saveRequestRate(context, rating)
        }

        fun getLoginData(context: Context): UserLoginData? = getOrCreate(context).getLoginData(context)

        fun setFirstScreenPromotionShown(context: Context, dontShow: Boolean) {
            getOrCreate(context).setFirstScreenPromotionShown(context, dontShow)
        }

        fun getNoticeLastKey(context: Context): String = getOrCreate(context).getNoticeLastKey(context)

        fun saveSortOrder(context: Context, key: String?) {
            getOrCreate(context).saveSortOrder(context, key)
        }

        fun getPinLockConfig(context: Context): PinLockConfig = getOrCreate(context).getPinLockConfig(context)

        fun saveSortType(context: Context, sortType: Int) {
            getOrCreate(context).saveSortType(context, sortType)
        }

        fun getLastBackupTime(context: Context): Long = getOrCreate(context).getLastBackupTime(context)

        fun saveSubscriptionData(context: Context, inAppPurchase: Purchase?) {
            getOrCreate(context).saveSubscriptionData(context, inAppPurchase)
        }

        fun getIntList(context: Context, sortOrder: String?): List<Int> = getOrCreate(context).getIntList(context, sortOrder)

        fun setSyncMigrationDone(context: Context) {
            getOrCreate(context).setSyncMigrationDone(context)
        }

        fun getRequestRate(context: Context): String = getOrCreate(context).getRequestRate(context)

        fun saveSyncUserId(context: Context, id: String?) {
            getOrCreate(context).saveSyncUserId(context, id)
        }

        fun getSortOrder(context: Context): String? = getOrCreate(context).getSortOrder(context)

        fun saveUpdateGuide(context: Context, updateGuide: Int) {
            getOrCreate(context).saveUpdateGuide(context, updateGuide)
        }

        fun getSortType(context: Context): Int = getOrCreate(context).getSortType(context)

        fun saveLoginHistory(context: Context, currentDeviceInfo: UserLoginHistory?) {
            getOrCreate(context).saveLoginHistory(context, currentDeviceInfo)
        }

        fun getSubscriptionData(context: Context): PurchaseData? = getOrCreate(context).getSubscriptionData(context)

        fun saveWidgetDefault(context: Context, widgetData: DbWidgetData?) {
            getOrCreate(context).saveWidgetDefault(context, widgetData)
        }

        fun getSyncUserId(context: Context): String? = getOrCreate(context).getSyncUserId(context)

        fun setWidgetSaveDefault(context: Context, widgetDefault: Boolean) {
            getOrCreate(context).setWidgetSaveDefault(context, widgetDefault)
        }

        fun getUpdateGuide(context: Context): Int = getOrCreate(context).getUpdateGuide(context)

        fun getWidgetDefaultData(context: Context): DbWidgetData? = getOrCreate(context).getWidgetDefaultData(context)

        fun hideFirstTooltip(context: Context) {
            getOrCreate(context).hideFirstTooltip(context)
        }

        fun clearPrefsFlag(context: Context) {
            // Does not go through the shared instance: it opens the file in mode 0 and hands the
            // handle to PrefsAccessor, the same way setPrefsFlag and isPrefsFlagEnabled do.
            PrefsAccessor.clearPrefsFlag(context.getSharedPreferences("com.alvefen.memowidget", 0))
        }
    }

    private fun saveRunHistory(context: Context, items: List<AppVersionRunHistoryItem>) {
        // Stored as a JSON array of objects with the four fields, in list order, so index 0 is the
        // version run most recently.
        val array = JSONArray()
        for (item in items) {
            val obj = JSONObject()
            obj.put("versionName", item.versionName)
            obj.put("versionCode", item.versionCode)
            obj.put("firstRunDate", item.firstRunDate)
            obj.put("lastRunDate", item.lastRunDate)
            array.put(obj)
        }
        // apply writes in the background; a loadRunHistory in the same process still sees the new
        // list, because SharedPreferences updates its in-memory copy at once.
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("pref_app_version_run_history", array.toString()).apply()
    }

    private fun loadRunHistory(context: Context): List<AppVersionRunHistoryItem> {
        // No history yet gives an empty list.
        val json = context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("pref_app_version_run_history", null) ?: return listOf<AppVersionRunHistoryItem>()
        // Any parse error, for example text that is not a JSON array, drops the whole history to
        // an empty list rather than keeping the rows read so far.
        try {
            val array = JSONArray(json)
            val results = ArrayList<AppVersionRunHistoryItem>()
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val versionName = obj.optString("versionName")
                val versionCode = obj.optString("versionCode")
                // optString gives "" for a missing field, so a row without a version name or code
                // is skipped, and a missing date becomes "" rather than null.
                if (!versionName.isBlank() && !versionCode.isBlank()) {
                    results.add(
                        AppVersionRunHistoryItem(
                            versionName,
                            versionCode,
                            Objects.requireNonNull(obj.optString("firstRunDate")),
                            Objects.requireNonNull(obj.optString("lastRunDate"))
                        )
                    )
                }
            }
            return results
        } catch (_: Exception) {
            return listOf<AppVersionRunHistoryItem>()
        }
    }

    fun getUserLoginHistory(context: Context): UserLoginHistory? {
        // Read in mode 4 from the same file saveLoginHistory writes; null when nothing is stored
        // or the text is not valid JSON.
        val json = context.getSharedPreferences("com.alvefen.memowidget", 4).getString(
            "user_login_history",
            null as String?
        )
        return if (AppUtils.isValidJson(json)) {
            JsonProvider.gson().fromJson(json, UserLoginHistory::class.java)
        } else {
            null
        }
    }

    /**
     * Unlike the companion's getDefaultWidgetData, absent or unparseable data gives null, so
     * callers can tell that no default style was saved.
     */
    fun getWidgetDefaultData(context: Context): DbWidgetData? {
        val validJson = context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("widget_default_preference", null as String?)
        return try {
            if (AppUtils.isValidJson(validJson)) {
                JsonProvider.gson().fromJson(validJson, DbWidgetData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun hideFirstTooltip(context: Context) {
        // Stores false, so isFirstTooltipShown, which defaults to true, reports the tooltip as
        // done.
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putBoolean("pref_first_tooltip_show", false).commit()
    }

    fun isTestMode(context: Context): Boolean {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getBoolean("pref_enable_test_mode", false)
    }

    fun isPrefsFlagEnabled(context: Context): Boolean {
        return PrefsAccessor.isPrefsFlagEnabled(context.getSharedPreferences("com.alvefen.memowidget", 0))
    }

    fun isImagePathMigrationDone(context: Context): Boolean {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getBoolean("pref_image_path_migration_completed", false)
    }

    /**
     * True when the device now differs from the one recorded by saveLoginHistory, compared through
     * toDataString.
     */
    fun isDeviceChanged(context: Context): Boolean {
        val deviceInfo = UserLoginHistory.getCurrentDeviceInfo(context)
        // No stored history counts as a changed device.
        val history = getUserLoginHistory(context) ?: return true
        return try {
            deviceInfo.toDataString() != history.toDataString()
        } catch (_: NullPointerException) {
            false
        }
    }

    fun isNightMode(context: Context): Boolean {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getBoolean("pref_night_mode", false)
    }

    fun isOnboardSkipped(context: Context): Boolean {
        // Defaults to true; bootstrapFirstLaunch stores false on a first launch so the onboarding
        // is shown.
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getBoolean("pref_onboard_skiporcomplete", true)
    }

    fun isRemoveAds(context: Context): Boolean {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getBoolean("pref_remove_ads", false)
    }

    fun isPushEnabled(context: Context): Boolean {
        // Push is on until the user turns it off through setPushEnabled.
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getBoolean("pref_enable_push", true)
    }

    /**
     * Ads are off when either the remove-ads flag is set or a stored subscription has a non-empty
     * orderId. hasPurchase checks only the second of the two.
     */
    fun isAdFree(context: Context): Boolean {
        val removeAds = context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getBoolean("pref_remove_ads", false)
        val data = getSubscriptionData(context)
        val hasOrderId = !TextUtils.isEmpty(data?.orderId)
        return removeAds || hasOrderId
    }

    fun shouldShowFirstScreenPromotion(context: Context): Boolean {
        val count = getAdCheckCount(context)
        // Below 51 counted checks the promotion is always shown. For example, a count of 50
        // returns true, while from 51 on the stored flag decides, and it is false when never
        // written.
        if (count < 51) {
            return true
        }
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getBoolean("pref_show_dialog_firstscreen_promotion", false)
    }

    fun isFirstTooltipShown(context: Context): Boolean {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getBoolean("pref_first_tooltip_show", true)
    }

    fun isAdCheckDue(context: Context): Boolean {
        // Reads the date saveSyncCautionDate writes as LocalDate text, which LocalDate.parse reads
        // back.
        val lastCheckDate = getSyncCautionDate(context)
        // Due when no date is stored or the stored day is before yesterday. For example, a date
        // two days ago is due, while yesterday or today is not.
        return lastCheckDate == null ||
            LocalDate.parse(lastCheckDate).isBefore(LocalDate.now().minusDays(1))
    }

    fun hasPurchase(context: Context): Boolean {
        val data = getSubscriptionData(context)
        return !TextUtils.isEmpty(data?.orderId)
    }

    fun isSyncMigrationDone(context: Context): Boolean {
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getBoolean("pref_sync_started_migration_done", false)
    }

    fun isWidgetSaveDefault(context: Context): Boolean {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getBoolean("is_widget_save_default_preference", true)
    }

    fun incrementAdCheckCount(context: Context) {
        // The count is kept as a decimal string under adcheckcnt, read by getAdCheckCount as 0
        // when absent. Read and write are separate steps, so calls from two threads at once can
        // both store the same value.
        val count = getAdCheckCount(context) + 1
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("adcheckcnt", count.toString()).commit()
    }

    fun recordAppVersionRun(context: Context) {
        val versionName = AppVersionProvider.versionName(context)
        val versionCode = AppVersionProvider.versionCode(context)
        val today = LocalDate.now().toString()

        // Loaded rows are in most-recent-first order, as saveRunHistory wrote them.
        val history = loadRunHistory(context).toMutableList()
        val index = history.indexOfFirst {
            it.versionName == versionName && it.versionCode == versionCode
        }
        // A version seen before keeps its firstRunDate, takes today as lastRunDate and moves to
        // the front. Example: [B, A] after a run of A becomes [A, B].
        if (index >= 0) {
            val current = history.removeAt(index)
            history.add(0, current.copy(lastRunDate = today))
        } else {
            // A version not in the history enters at the front with today as both dates. Example:
            // [A, B] after a run of C becomes [C, A, B].
            history.add(0, AppVersionRunHistoryItem(versionName, versionCode, today, today))
        }
        // Only the ten most recent versions are kept; an eleventh drops the oldest.
        saveRunHistory(context, history.take(10))
    }

    fun saveKeyedInt(context: Context, sortOrderIndex: Int, sortOrderKey: String, value: Int) {
        // The key is sortOrderKey followed by the index as text. For example, key "k" and index 3
        // store under "k3".
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putInt(sortOrderKey + sortOrderIndex, value).commit()
    }

    fun saveAdId(context: Context, adId: String) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("ad_id", adId).commit()
    }

    /** The advertising id saved by saveAdId, or "" before one is known. */
    fun getAdId(context: Context): String {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("ad_id", null as String?) ?: ""
    }

    fun saveAdMediationData(context: Context, adMediationData: AdMediationData?) {
        // The object is stored as Gson JSON; getAdMediationData reads it back.
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("ad_mediation_data", JsonProvider.gson().toJson(adMediationData)).commit()
    }

    fun setTestMode(context: Context, isTest: Boolean) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putBoolean("pref_enable_test_mode", isTest).commit()
    }

    fun setApiServerMode(context: Context, mode: Int) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putInt("pref_api_server_mode", mode).commit()
    }

    fun saveBadgeConfig(context: Context, badgeConfig: BadgeConfig?) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putString("pref_badge_status", JsonProvider.gson().toJson(badgeConfig)).commit()
    }

    fun setPrefsFlag(context: Context, enabled: Boolean) {
        // The flag's key and storage belong to PrefsAccessor; this method only hands it the file
        // opened in mode 0.
        PrefsAccessor.setPrefsFlag(context.getSharedPreferences("com.alvefen.memowidget", 0), enabled)
    }

    fun hasPrefsKey(context: Context, key: String): Boolean {
        return PrefsAccessor.hasPrefsKey(context.getSharedPreferences("com.alvefen.memowidget", 0), key)
    }

    fun saveDeviceId(context: Context, uuid: String?) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("pref_device_id", uuid).commit()
    }

    fun setImagePathMigrationDone(context: Context, completed: Boolean) {
        // apply, not commit, so the write returns before it reaches disk.
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putBoolean("pref_image_path_migration_completed", completed).apply()
    }

    fun getAdCheckCount(context: Context): Int {
        // Absent gives 0. The stored text is parsed with toInt, so it has to be digits as
        // incrementAdCheckCount writes them.
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("adcheckcnt", null as String?)?.toInt() ?: 0
    }

    fun saveWebviewClearTime(context: Context, time: Long) {
        // Written with apply; getWebviewClearTime reads 0 until a time is stored.
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putLong("last_clearcache_webview_time_milles", time).apply()
    }

    fun getAdMediationData(context: Context): AdMediationData? {
        val adMediationDataJson = context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("ad_mediation_data", null as String?)
        // Stored mediation data wins when it parses as JSON. Otherwise the values bundled in the
        // raw resource admediationdata are returned, so callers still get an order before the
        // first save.
        return if (AppUtils.isValidJson(adMediationDataJson)) {
            JsonProvider.gson().fromJson(adMediationDataJson, AdMediationData::class.java)
        } else {
            AppUtils.readJsonResource(context, R.raw.admediationdata, AdMediationData::class.java)
        }
    }

    fun saveSyncCautionDate(context: Context) {
        // Stores today as LocalDate text; isAdCheckDue compares against it.
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putString("pref_sync_caution_date", LocalDate.now().toString()).apply()
    }

    fun getApiServerMode(context: Context): Int {
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getInt("pref_api_server_mode", 0)
    }

    fun saveListType(context: Context, listType: Int) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putInt("list_type", listType).commit()
    }

    fun getRecentRunHistory(context: Context, maxCount: Int): List<AppVersionRunHistoryItem> {
        // The list is already most recent first, so this gives the last maxCount versions run; a
        // maxCount above the size returns the whole list.
        return loadRunHistory(context).take(maxCount)
    }

    fun saveLoginData(context: Context, userLoginData: UserLoginData?) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putString("PREFERENCE_KEY_LOGIN", JsonProvider.gson().toJson(userLoginData)).commit()
    }

    fun getBadgeConfig(context: Context): BadgeConfig {
        val json = context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getString("pref_badge_status", null as String?)
        // When nothing valid is stored the badge config starts from BadgeConfig(0, 0).
        return if (AppUtils.isValidJson(json)) {
            JsonProvider.gson().fromJson(json, BadgeConfig::class.java)
        } else {
            BadgeConfig(0, 0)
        }
    }

    fun setNightMode(context: Context, isNightMode: Boolean) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putBoolean("pref_night_mode", isNightMode).commit()
    }

    fun getDeviceId(context: Context): String {
        // When no id was saved this returns the four-character text "null", not a null reference,
        // since that text is the default passed to getString.
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("pref_device_id", "null").toString()
    }

    fun setOnboardSkipped(context: Context, onboardSkipped: Boolean) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putBoolean("pref_onboard_skiporcomplete", onboardSkipped).commit()
    }

    fun getExitMessage(context: Context): String {
        val exitMsg = context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("pref_exit_msg", null as String?)
        // Falls back to the default_exit_message string resource when no message is stored.
        return exitMsg ?: context.getString(R.string.default_exit_message)
    }

    fun savePinLockConfig(context: Context, pinLockConfig: PinLockConfig?) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putString("PREFERENCE_KEY_PINLOCK", JsonProvider.gson().toJson(pinLockConfig)).commit()
    }

    fun getWebviewClearTime(context: Context): Long {
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getLong("last_clearcache_webview_time_milles", 0L)
    }

    fun saveLastBackupTime(context: Context, time: Long) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putLong("last_backup_time", time).commit()
    }

    fun getSyncCautionDate(context: Context): String? {
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getString("pref_sync_caution_date", null as String?)
    }

    fun setPushEnabled(context: Context, isNightMode: Boolean) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putBoolean("pref_enable_push", isNightMode).commit()
    }

    fun getLastReadNoticeInsertTime(context: Context): Long {
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getLong("last_read_notice_insert_time", 0L)
    }

    fun pushIntToList(context: Context, sortOrder: String?, listType: Int) {
        val current = getIntList(context, sortOrder)
        // Moves the value to the front, keeping at most four of the other entries
        val updated = ArrayList<Int>()
        updated.add(listType)
        // limit counts how many positions of the old list may still be copied. Each copy of the
        // value found raises it by one so that copy does not use up a slot.
        var limit = 4
        for (i in current.indices) {
            if (current[i] == listType) {
                limit++
            }
            // Example: pushing 7 onto [5, 3, 7, 9, 2, 8] skips 7 and raises limit to 5, then
            // copies 5, 3, 9 and 2 and stops at 8, giving [7, 5, 3, 9, 2]. Pushing a new 1 onto
            // [5, 3, 9, 2, 8] gives [1, 5, 3, 9, 2].
            if (i < limit && current[i] != listType) {
                updated.add(current[i])
            }
        }
        // The list is stored as Gson JSON under the key passed as sortOrder, where getIntList
        // reads it back.
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString(sortOrder, JsonProvider.gson().toJson(updated)).commit()
    }

    fun getListType(context: Context): Int {
        // Until saveListType stores a choice, the list uses the regular card layout that
        // MemoLayoutConfig.getDefaultListType gives.
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getInt("list_type", MemoLayoutConfig.getDefaultListType())
    }

    fun setRemoveAds(context: Context, remove: Boolean) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putBoolean("pref_remove_ads", remove).commit()
    }

    fun getLoginData(context: Context): UserLoginData? {
        val json = context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getString("PREFERENCE_KEY_LOGIN", null as String?)
        // Gson returns null for null text, so no stored login gives null. A parse failure is
        // swallowed and also gives null.
        return try {
            JsonProvider.gson().fromJson(json, UserLoginData::class.java)
        } catch (_: Exception) {
            null
        }
    }

    fun saveRequestRate(context: Context, rating: String?) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("request_rate", rating).commit()
    }

    fun getNoticeLastKey(context: Context): String {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("notice_last_key", null as String?)
            ?: ""
    }

    fun setFirstScreenPromotionShown(context: Context, dontShow: Boolean) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putBoolean("pref_show_dialog_firstscreen_promotion", dontShow).commit()
    }

    fun getPinLockConfig(context: Context): PinLockConfig {
        // Missing data gives "", which is not valid JSON, so a new PinLockConfig is returned.
        val pinLockConfig = context.getSharedPreferences("com.alvefen.memowidget", 4)
            ?.getString("PREFERENCE_KEY_PINLOCK", "")
        return if (AppUtils.isValidJson(pinLockConfig)) {
            JsonProvider.gson().fromJson(pinLockConfig, PinLockConfig::class.java)
        } else {
            PinLockConfig()
        }
    }

    fun saveSortOrder(context: Context, key: String?) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("sort_order", key).commit()
    }

    fun saveSortType(context: Context, sortType: Int) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putInt("sort_type", sortType).commit()
    }

    fun getLastBackupTime(context: Context): Long {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getLong("last_backup_time", 0L)
    }

    fun saveSubscriptionData(context: Context, inAppPurchase: Purchase?) {
        val editor = context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
        if (inAppPurchase == null) {
            // A null string passed to putString removes the key, so getSubscriptionData then finds
            // nothing and hasPurchase and isAdFree no longer count a purchase.
            editor.putString("pref_subscription_data", null as String?).commit()
        } else {
            // The stored text is Gson's serialization of the Purchase object itself, which
            // getSubscriptionData picks apart again.
            editor.putString("pref_subscription_data", JsonProvider.gson().toJson(inAppPurchase)).commit()
        }
    }

    fun getIntList(context: Context, sortOrder: String?): List<Int> {
        // A missing key gives "", which is not valid JSON, so the result is a new empty list.
        val json = context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString(sortOrder, "")
        val listType = object : TypeToken<ArrayList<Int>>() {}.type
        val items = ArrayList<Int>()
        return if (AppUtils.isValidJson(json)) {
            JsonProvider.gson().fromJson(json, listType)
        } else {
            items
        }
    }

    fun setSyncMigrationDone(context: Context) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putBoolean("pref_sync_started_migration_done", true).commit()
    }

    fun getRequestRate(context: Context): String {
        // "n" until saveRequestRate stores something else.
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("request_rate", null as String?)
            ?: "n"
    }

    fun saveSyncUserId(context: Context, id: String?) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putString("pref_sync_started_user_id", id).commit()
    }

    fun getSortOrder(context: Context): String? {
        // "" when no sort order was saved, while getSortType reports -1 for that case.
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getString("sort_order", "")
    }

    fun saveUpdateGuide(context: Context, updateGuide: Int) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putInt("pref_update_guide", updateGuide).commit()
    }

    fun getSortType(context: Context): Int {
        return context.getSharedPreferences("com.alvefen.memowidget", 0)
            .getInt("sort_type", -1)
    }

    fun saveLoginHistory(context: Context, currentDeviceInfo: UserLoginHistory?) {
        context.getSharedPreferences("com.alvefen.memowidget", 4).edit()
            .putString("user_login_history", JsonProvider.gson().toJson(currentDeviceInfo)).commit()
    }

    fun getSubscriptionData(context: Context): PurchaseData? {
        val subscriptionData = context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getString("pref_subscription_data", null as String?)
        if (AppUtils.isValidJson(subscriptionData)) {
            return try {
                // The purchase JSON is one of the stored values, possibly wrapped in "nameValuePairs"
                val jsonObject = JSONObject(subscriptionData)
                // The stored Purchase JSON is scanned key by key, and the first value that yields
                // a PurchaseData is returned.
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject[key].toString()
                    try {
                        // A value that holds the purchase fields as plain JSON text is parsed
                        // directly. Should Gson reject it, the next check and then the next key
                        // are tried.
                        if (value.contains("orderId") && !value.contains("nameValuePairs")) {
                            return JsonProvider.gson().fromJson(value, PurchaseData::class.java)
                        }
                    } catch (_: Exception) {
                    }
                    try {
                        // A value holding an object wrapped under nameValuePairs is unwrapped
                        // first, and the inner object is parsed as the purchase.
                        if (value.contains("nameValuePairs")) {
                            val child = JSONObject(value).get("nameValuePairs").toString()
                            return JsonProvider.gson().fromJson(child, PurchaseData::class.java)
                        }
                    } catch (_: Exception) {
                    }
                }
                // No value held a readable purchase.
                null
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    fun saveWidgetDefault(context: Context, widgetData: DbWidgetData?) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putString("widget_default_preference", JsonProvider.gson().toJson(widgetData)).commit()
    }

    fun getSyncUserId(context: Context): String? {
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getString("pref_sync_started_user_id", null as String?)
    }

    fun setWidgetSaveDefault(context: Context, widgetDefault: Boolean) {
        context.getSharedPreferences("com.alvefen.memowidget", 0).edit()
            .putBoolean("is_widget_save_default_preference", widgetDefault).commit()
    }

    fun getUpdateGuide(context: Context): Int {
        return context.getSharedPreferences("com.alvefen.memowidget", 4)
            .getInt("pref_update_guide", 0)
    }

    fun bootstrapFirstLaunch(context: Context) {
        val preferences = context.getSharedPreferences("com.alvefen.memowidget", 0)
        // Runs its work at most once: the done flag is set at the end with commit, so a later call
        // returns here.
        if (preferences.getBoolean("pref_first_launch_bootstrap_done", false)) {
            return
        }

        // Only when pref_room_db_migrate was never stored are the onboarding marked as not done
        // and the current update guide number saved. Both writes go to the same file through mode
        // 4.
        if (!preferences.contains("pref_room_db_migrate")) {
            setOnboardSkipped(context, false)
            saveUpdateGuide(context, AppBuildFlags.UPDATE_GUIDE)
        }

        // Committed only after both writes above, so an exit before this point lets the next
        // launch run the step again.
        preferences.edit()
            .putBoolean("pref_first_launch_bootstrap_done", true)
            .commit()
    }
}
