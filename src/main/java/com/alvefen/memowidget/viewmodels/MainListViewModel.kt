/*
 * Backs the memo list screen: it reads and writes memos, groups and widgets through MemoRepository
 * or roomDataManager, reads settings and login state from PrefHelper and LoginHelper, and drives
 * dialogs, analytics and navigation for an Activity. Events reach the screen through a single
 * MainListListener: sync progress forwarded from the application's SyncCallback, a deleted-account
 * notice from the Firestore check, and purchase expiry from PurchaseCheckCallback. The
 * needsRefresh flag is set by a configuration-change callback registered in init and removed in
 * onCleared, and the screen reads and resets it. roomDataManager must be assigned before any
 * method that uses it is called.
 */
package com.alvefen.memowidget.viewmodels

import Q3.b_2
import Q3.f_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.R
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.data.WidgetHelper
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.purchase.FullScreenPopupActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.QuerySnapshot
import billing.BillingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import deeplink.DeepLinkHelper
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity
import me.thedaybefore.memowidget.core.config.MenuLandingItem
import me.thedaybefore.memowidget.core.data.GroupColorItem
import me.thedaybefore.memowidget.core.db.DbGroupData
import me.thedaybefore.memowidget.core.db.DbMemoData
import me.thedaybefore.memowidget.core.db.DbMemoGroupData
import me.thedaybefore.memowidget.core.db.DbMemoWidgetData
import me.thedaybefore.memowidget.core.firestore.UserLoginData
import sync.DeviceHistoryManager
import sync.FirestoreManager
import sync.TimeHelper
import util.AppInfoUtil
import util.LinkUtil
import listener.MainListListener
import listener.SyncCallback
import helper.ApiHelper
import helper.LoginHelper
import helper.PrefHelper
import analytics.AnalyticsHelper
import dialog.DialogUtil
import lockscreen.LockscreenUtil
import com.android.billingclient.api.Purchase
import me.thedaybefore.memowidget.core.data.InitialData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@StabilityInferred(parameters = 0)
class MainListViewModel(
    private val repository: MemoRepository,
    private val context: Context
) : ViewModel() {

    // --- 공개/비공개 필드 ---
    private var needsRefresh = false
    /**
     * Must be assigned from outside before updateMemo2, trashMemo, trashMemos or the count getters
     * run; the count getters catch the uninitialized-access exception and report 0, but the others
     * throw.
     */
    lateinit var roomDataManager: RoomDataManager
    /**
     * Only one listener is held at a time; setting a new one replaces the old, and null silences
     * every event below.
     */
    private var listener: MainListListener? = null
    /**
     * Lives as long as the ViewModel: registered on context in init and unregistered in onCleared,
     * so the context stops holding this ViewModel once it is cleared.
     */
    private val configCallbacks: android.content.ComponentCallbacks

    // --- 초기화 블록 ---
    init {
        configCallbacks = object : android.content.ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
                // Any configuration change (rotation, locale, dark mode and so on) marks the list
                // stale; nothing here clears the flag again, so the screen must call
                // setNeedsRefresh(false) after reloading.
                setNeedsRefresh(true)
            }
            override fun onLowMemory() {}
        }
        context.registerComponentCallbacks(configCallbacks)
    }

    override fun onCleared() {
        context.unregisterComponentCallbacks(configCallbacks)
        super.onCleared()
    }

    // --- 퍼블릭 메소드들 ---
    fun hasPurchaseOrder(): Boolean {
        val purchaseData = PrefHelper.getPurchaseData(context)
        // False when no purchase data is stored (null orderId) and when the stored orderId is an
        // empty string.
        return !TextUtils.isEmpty(purchaseData?.orderId)
    }

    fun isPremiumEnabled(): Boolean = LoginHelper.isPremium(context)

    fun getNeedsRefresh(): Boolean {
        return needsRefresh
    }

    fun registerWidgetListener(application: MemoWidgetApplication) {
        // The listener is looked up at event time, not captured here, so a later setListener call
        // redirects sync events without registering again.
        application.setSyncCallback(object : SyncCallback {
            override fun onSyncStarted() {
                val currentListener = getListener()
                currentListener?.onSyncStarted()
            }

            override fun onSyncProgress(code: Int) {
                getListener()?.onSyncProgress(code)
            }

            override fun onSyncCompleted(code: Int) {
                getListener()?.onSyncCompleted(code)
            }

            override fun onMemoListChanged(code: Int, changeMemoList: List<DbMemoData>, flag: Boolean) {
                getListener()?.onMemoListChanged(code, changeMemoList, flag)
            }
        })
    }

    fun setListener(listener: MainListListener?) {
        this.listener = listener
    }

    /**
     * Writes both the column and the direction, so the two stored values stay paired.
     */
    fun saveSortOrder(context: Context, sortColumn: Int, sortOrder: String) {
        PrefHelper.apply {
            setSortColumn(context, sortColumn)
            setSortOrder(context, sortOrder)
        }
    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    fun showRateDialog(activity: Activity) {
        // The rate prompt's title is update_app_title, and its lambda opens the app's store
        // listing through the market scheme.
        val builder = f_2.d_2(activity)
            .title(R.string.update_app_title)
        DialogUtil.applyStyle(builder)
            .A(R.string.update_app_confirm)
            .u(R.string.cancel)
            .x { dialog: f_2, which: b_2 ->
                LinkUtil.openUrl(activity, "market://details?id=com.alvefen.memowidget")
            }
            .E()
    }

    fun checkAppVersion(activity: Activity) {
        PrefHelper.prepare(activity)
        try {
            // A version code that cannot be parsed as an integer throws here and is caught below,
            // so no initial-data request is sent.
            val vc = Integer.valueOf(AppInfoUtil.getVersionCode(activity))
            ApiHelper.getInitialData(activity, VersionCheckCallback(vc, activity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetApplication(application: MemoWidgetApplication) {
        application.reset()
    }

    fun clearApplicationListener(application: MemoWidgetApplication) {
        application.setSyncCallback(null)
    }

    fun updateGroup(groupData: DbGroupData) {
        // The group is stamped with the current time before it is saved, so its updatedTime always
        // reflects this edit.
        groupData.updatedTime = TimeHelper.getCurrentTime(context)
        repository.updateGroupItem(groupData)
    }

    fun updateMemo2(context: Context, memoData: DbMemoData) {
        this.roomDataManager.updateMemo(memoData)
    }

    fun updateMemos(memoDataList: List<DbMemoData>) {
        repository.updateMemoList(memoDataList)
    }

    fun updateUserDeviceHistory() {
        if (!LoginHelper.isLoggedIn(context)) return
        val userUid = LoginHelper.getUserId(context)!!
        // A new IO scope runs the preference check and the history write off the main thread; it
        // is not tied to the ViewModel, so onCleared does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            if (PrefHelper.shouldUpdateDeviceHistory(context)) {
                DeviceHistoryManager.getInstance().updateDeviceHistory(context, userUid)
            }
        }
    }

    fun reportUserProperties(context: Context) {
        val analyticsHelper = AnalyticsHelper.getInstance(context)
        val dbMemoWidgetDataList = getMemoWidgets(context)
        // The returned count drives the property below: 3 widgets gives "3", while 0 or less gives
        // "false".
        val widgetCount = WidgetHelper().updateWidgetsFromList(dbMemoWidgetDataList, 0, 0, context)
        val widgetQuantity = if (widgetCount > 0) widgetCount.toString() else "false"
        // Each property is sent as a string, so booleans arrive as "true" or "false".
        AnalyticsHelper.Builder(analyticsHelper).setUserProperty("widget_quantity", "" + widgetQuantity)
        val isDeveloper = PrefHelper.isDeveloper(context)
        AnalyticsHelper.Builder(analyticsHelper).setUserProperty("is_developer", "" + isDeveloper)
        var isPushEnable = PrefHelper.isPushEnabled(context)
        AnalyticsHelper.Builder(analyticsHelper).setUserProperty("push_enable", "" + isPushEnable)
        isPushEnable = LockscreenUtil.isEnabled(context)
        AnalyticsHelper.Builder(analyticsHelper).setUserProperty("is_lockscreen_enable", "" + isPushEnable)
        isPushEnable = LoginHelper.isLoggedIn(context)
        AnalyticsHelper.Builder(analyticsHelper).setUserProperty("is_login", "" + isPushEnable)
        isPushEnable = LoginHelper.isUsingPremium(context)
        AnalyticsHelper.Builder(analyticsHelper).setUserProperty("using_premium", "" + isPushEnable)
        isPushEnable = PrefHelper.getPinLockConfig(context).isUsePinLock
        AnalyticsHelper.Builder(analyticsHelper).setUserProperty("using_passcode", "" + isPushEnable)
    }

    fun restorePurchases(activity: Activity) {
        // Constructing the helper is the whole call; results arrive later in
        // PurchaseCheckCallback.onPurchasesLoaded with this ViewModel passed along.
        BillingHelper(activity, PurchaseCheckCallback(activity, this))
    }

    fun syncUserData() {
        if (!isLoggedIn()) return
        val userUid = LoginHelper.getUserId(context)
        if (TextUtils.isEmpty(userUid)) return
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // The local logout here does not return, so the Firestore query below still runs with the
        // uid read above.
        if (TextUtils.isEmpty(firebaseUser?.z())) {
            LoginHelper.logout(context)
            FirebaseAuth.getInstance().v()
        }
        FirestoreManager.getInstance()
            .queryUserLogin(userUid!!)
            .j()
            .addOnSuccessListener { snapshot: QuerySnapshot ->
                if (snapshot.isEmpty) return@addOnSuccessListener
                val list = snapshot.documents
                // Only the first matching document is examined, even when the query returns
                // several.
                val document = list?.firstOrNull()
                val userLoginData = document?.toObject(UserLoginData::class.java)
                // A record flagged as deleted logs the user out locally and tells the screen
                // through onUserDeleted.
                if (userLoginData != null && userLoginData.isDeleted == true) {
                    LoginHelper.logout(context)
                    listener?.onUserDeleted()
                }
            }
    }

    fun trashMemo(cxt: Context, memoId: Int) {
        roomDataManager.deleteMemoToTrash(memoId)
    }

    fun trashMemos(cxt: Context, memoIds: List<Int>) {
        roomDataManager.deleteMemoToTrash(memoIds.toIntArray())
    }

    fun handleMenuLanding(activity: DatabindingBaseActivity, menuLandingItem: MenuLandingItem) {
        val analyticsHelper = AnalyticsHelper.getInstance(activity)
        val it = menuLandingItem.type
        // A null type, or one not listed below, falls through to the rate dialog at the end.
        if (it != null) {
            when (it) {
                "deeplink" -> {
                    // Unlike the notice and link case, a deeplink item is opened without checking
                    // isValid or an empty URL.
                    val deepLinkResult = DeepLinkHelper.parse(Uri.parse(menuLandingItem.linkUrl))
                    DeepLinkHelper.open(activity, deepLinkResult)
                    return
                }
                "removeAds" -> {
                    val intent = Intent(activity, FullScreenPopupActivity::class.java)
                    intent.putExtra("FRAGMENT_TAG", "POPUP_REMOVE_ADS_GUIDE")
                    activity.startActivity(intent)
                    val bundle = android.os.Bundle()
                    // The removeAds event is logged with an empty bundle, after the popup has been
                    // started.
                    AnalyticsHelper.Builder(analyticsHelper).withDefaults().logEvent("removeAds", bundle).send()
                    return
                }
                "notice", "link" -> {
                    // An item with no URL does nothing at all, and the rate dialog is not shown
                    // either.
                    if (TextUtils.isEmpty(menuLandingItem.linkUrl)) return
                    val deepLinkResult = DeepLinkHelper.parse(Uri.parse(menuLandingItem.linkUrl))
                    // A URL that parses as a valid deep link opens inside the app; anything else,
                    // such as an ordinary web page, goes to LinkUtil.openUrl.
                    if (deepLinkResult?.isValid() == true) {
                        DeepLinkHelper.open(activity, deepLinkResult)
                    } else {
                        LinkUtil.openUrl(activity, menuLandingItem.linkUrl)
                    }
                    return
                }
                else -> {}
            }
        }
        showRateDialog(activity)
    }

    fun getConflictCount(): Int {
        // Any failure, including roomDataManager not yet being assigned, is reported as 0
        // conflicts, so hasConflicts then returns false.
        return try {
            roomDataManager.getConflictMemoCount()
        } catch (e: Exception) {
            0
        }
    }

    fun getDeletedCount(): Int {
        return try {
            roomDataManager.getDeletedMemoCount()
        } catch (e: Exception) {
            0
        }
    }

    fun getStoredSetting(cxt: Context): Int = PrefHelper.getStoredSetting(cxt)

    fun findGroupByColorId(groupColorId: String): DbGroupData? = repository.getGroupItem(groupColorId)

    fun getListener(): MainListListener? = this.listener

    fun findMemo(memoId: Int): DbMemoData? = repository.getMemoItem(memoId)

    fun findMemoGroup(groupId: Int): DbMemoGroupData? = repository.getMemoGroupItem(groupId)

    fun getMemoGroups(context: Context): List<DbMemoGroupData> = repository.getMemoGroupList(context)

    fun getMemoGroupsByColor(context: Context, groupColorId: String): List<DbMemoGroupData> =
        repository.getMemoGroupListByGroupColorId(context, groupColorId)

    fun getMemoWidgets(context: Context): List<DbMemoWidgetData> = repository.getMemoWidgetList(context)

    fun getCurrentGroupColors(context: Context): List<GroupColorItem> =
        repository.getCurrentUsingGroupColors(context)

    fun isLoggedIn(): Boolean = LoginHelper.isLoggedIn(context)

    fun hasConflicts(): Boolean = getConflictCount() > 0

    fun needsAccountMigration(): Boolean {
        // Exactly one of premium and login being on: premium without login, or login without
        // premium.
        val hasOnlyPremium = LoginHelper.isUsingPremium(context) && !LoginHelper.isLoggedIn(context)
        val hasOnlyLogin = !LoginHelper.isUsingPremium(context) && LoginHelper.isLoggedIn(context)
        val migrationCompleted = PrefHelper.isMigrationCompleted(context)
        // True only when that one-sided state is present and the migration flag is set; for
        // example, premium on, logged out and the flag set gives true, while both on gives false
        // whatever the flag.
        return (hasOnlyPremium || hasOnlyLogin) && migrationCompleted
    }

    // --- 콜백 구현들 ---
    class PurchaseCheckCallback(
        private val activity: Activity,
        private val model: MainListViewModel
    ) : BillingHelper.Listener {
        override fun onReady() {}

        /**
         * Purchases whose d() value contains remove_ads are ignored; a null list changes nothing,
         * and a non-empty remainder leaves the stored purchase in place.
         */
        override fun onPurchasesLoaded(paramList: List<Purchase>?) {
            try {
                val filteredList = paramList?.filter { !it.d().contains("remove_ads") }
                // For example, a list holding only a remove_ads purchase filters to empty and
                // triggers expiry, as does an empty list.
                if (filteredList != null && filteredList.isEmpty()) {
                    // The product id is read before the purchase data is cleared, so the listener
                    // still learns which product lapsed; it is empty when nothing was stored.
                    val productId = if (PrefHelper.getPurchaseData(model.context) != null) {
                        PrefHelper.getPurchaseData(model.context)?.sku ?: ""
                    } else {
                        ""
                    }
                    PrefHelper.setPurchaseData(model.context, null)
                    val pinLockConfig = PrefHelper.getPinLockConfig(model.context)
                    // Pin lock and fingerprint are switched off together when the purchase lapses,
                    // and the updated config is written back.
                    pinLockConfig.isUsePinLock = false
                    pinLockConfig.setUseFingerprint(false)
                    PrefHelper.setPinLockConfig(model.context, pinLockConfig)
                    model.getListener()?.onPurchaseExpired(productId)
                }
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    class VersionCheckCallback(
        private val currentVersion: Int,
        private val activity: Activity
    ) : Callback<InitialData> {

        companion object {
            private fun openStoreOnMinVersion(activity: Activity, dialog: f_2, which: b_2) {
                // The market-scheme link is tried first; if no app can handle it, the web store
                // page opens instead.
                try {
                    LinkUtil.openUrl(activity, "market://details?id=com.alvefen.memowidget")
                } catch (e: android.content.ActivityNotFoundException) {
                    LinkUtil.openUrl(activity, "https://play.google.com/store/apps/details?id=com.alvefen.memowidget")
                }
            }

            private fun openStoreOnRecommend(activity: Activity, dialog: f_2, which: b_2) {
                try {
                    LinkUtil.openUrl(activity, "market://details?id=com.alvefen.memowidget")
                } catch (e: android.content.ActivityNotFoundException) {
                    LinkUtil.openUrl(activity, "https://play.google.com/store/apps/details?id=com.alvefen.memowidget")
                }
            }
        }

        /**
         * A failed request is dropped silently, so no update dialog appears.
         */
        override fun onFailure(call: Call<InitialData>, t: Throwable) {
            // do nothing
        }

        override fun onResponse(call: Call<InitialData>, response: Response<InitialData>) {
            if (response.isSuccessful) {
                val initialData = response.body()
                if (initialData == null) return

                // The minimum check comes first, so at most one dialog shows: with min 42 and
                // recommend 50, version 40 gets the forced dialog, 45 the recommended one, and 50
                // none.
                if (currentVersion < initialData.minVersion!!) {
                    // Unlike the recommended branch, this dialog gets no cancel entry, and e is
                    // passed false.
                    DialogUtil.applyStyle(f_2.d_2(activity))
                        .title(R.string.force_update_title)
                        .A(R.string.update_confirm)
                        .e(false)
                        .x { dialog: f_2, which: b_2 ->
                            openStoreOnMinVersion(activity, dialog, which)
                        }
                        .E()
                } else if (currentVersion < initialData.recommendVersion!!) {
                    // This dialog offers update_confirm and cancel, and confirming opens the store
                    // through openStoreOnRecommend.
                    DialogUtil.applyStyle(f_2.d_2(activity))
                        .title(R.string.recommend_update_title)
                        .A(R.string.update_confirm)
                        .u(R.string.cancel)
                        .x { dialog: f_2, which: b_2 ->
                            openStoreOnRecommend(activity, dialog, which)
                        }
                        .E()
                }
            }
        }
    }
}
