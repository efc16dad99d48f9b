/*
 * Backs the main memo list screen. It turns a search query into a live, de-duplicated list of memo
 * groups that is retried on failure, and it routes sync, purchase and account events to one
 * MainListListener. The listener is set with setCallback and is read each time an event fires, so
 * events arriving while it is null are dropped. Configuration changes are tracked through
 * callbacks that are registered in init and removed in onCleared. The remaining methods move Room,
 * repository, preference and Firestore work onto Dispatchers.IO, and they report widget and
 * account state to analytics.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.res.Configuration
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.data.WidgetHelper
import com.alvefen.memowidget.db.RoomDataManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import com.afollestad.materialdialogs.MaterialDialog

class MainListViewModel(
    private val repository: MemoRepository,
    private val context: Context,
    private val session: SessionManager,
    private val cloudStore: FirestoreManager,
    private val billingManager: RevenueCatManager
) : ViewModel() {

    /**
     * Must be assigned before updateMemo, either deleteMemoToTrash or getCountConflict runs, or it
     * throws UninitializedPropertyAccessException. getCountConflict catches that and returns 0.
     */
    lateinit var roomDataManager: RoomDataManager

    private var callback: MainListListener? = null
    private var configChanged: Boolean = false
    /**
     * Null selects the full group list, and any other value is passed as a group color id filter.
     */
    private val searchQuery: MutableStateFlow<String?> = MutableStateFlow(null)
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val filteredMemoGroupListState: StateFlow<List<DbMemoGroupData>>
    private val configCallbacks: ComponentCallbacks

    init {
        // transformLatest cancels the collection for the previous query as soon as setSearchQuery
        // stores a new value, so results from an old query never reach the state.
        filteredMemoGroupListState = searchQuery
            .transformLatest { query ->
                emitAll(
                    if (query == null) {
                        repository.getMemoGroupListFlow()
                    } else {
                        repository.getMemoGroupListByGroupColorIdFlow(query)
                    }
                )
            }
            .map { items ->
                isLoading.value = true
                // Items are keyed by their memo id, or by their own id when no memo is attached,
                // and the first item with a given key is kept. Two rows for memo 7 collapse into
                // one.
                items.distinctBy { it.dbMemoData?.id ?: it.id }
            }
            .retryWhen { cause, attempt ->
                if (cause is CancellationException) {
                    // Cancellation is rethrown so that clearing the ViewModel or a new query stops
                    // the flow instead of retrying it.
                    throw cause
                }
                handleFlowError(cause, attempt, firstAttempt = attempt == 0L)
                // Wait a little longer after each failed attempt, at most 30 seconds.
                delay(minOf((attempt + 1L) * 1000L, 30_000L))
                // Every non-cancellation error gets a retry, so upstream errors reach the catch
                // below only if handleFlowError or delay itself throws.
                true
            }
            .catch { cause ->
                if (cause is CancellationException) {
                    throw cause
                }
                // A null attempt keeps the retry-count key unchanged, and firstAttempt true makes
                // the error get recorded.
                handleFlowError(cause, attempt = null, firstAttempt = true)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )

        configCallbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(configuration: Configuration) {
                // The flag is only raised here and is lowered only by an explicit
                // setConfigChanged(false).
                setConfigChanged(true)
            }

            override fun onLowMemory() = Unit
        }
        // This registration holds a reference to the ViewModel, which is why onCleared has to
        // unregister it.
        context.registerComponentCallbacks(configCallbacks)
    }

    override fun onCleared() {
        context.unregisterComponentCallbacks(configCallbacks)
        super.onCleared()
    }

    /**
     * The custom keys are overwritten on every call, but the exception itself is recorded only
     * when firstAttempt is true, so repeated retries of one failure add keys without extra
     * reports.
     */
    private fun handleFlowError(throwable: Throwable, attempt: Long?, firstAttempt: Boolean) {
        DiagnosticLog.setCustomKey("main_list_flow_error", throwable.javaClass.simpleName)
        DiagnosticLog.setCustomKey("main_list_flow_error_message", throwable.message.orEmpty())
        attempt?.let { DiagnosticLog.setCustomKey("main_list_flow_retry_attempt", it.toString()) }

        if (firstAttempt) {
            // A Throwable that is not an Exception, such as an Error, is wrapped in an
            // IllegalStateException that keeps the original as its cause.
            DiagnosticLog.recordException(throwable as? Exception ?: IllegalStateException("main list flow failed", throwable))
        }
    }

    private fun refreshWidgets() {
        // If the application context is not a MemoWidgetApplication, nothing happens.
        val application = context.applicationContext as? MemoWidgetApplication ?: return
        application.startSync()
    }

    private fun handleUserSnapshot(snapshot: QuerySnapshot) {
        if (snapshot.isEmpty) return

        // Only the first returned document is inspected, and a missing or unparsable document
        // leaves the session untouched.
        val user = snapshot.documents.firstOrNull()?.toObject(UserLoginData::class.java)
        if (user?.isDeleted == true) {
            session.signOut2()
            refreshWidgets()
            callback?.onUserDeleted()
        }
    }

    /**
     * Steps run in order. A live subscription is stored and ends the method. Otherwise the
     * remove-ads flag is set if it is owned. If the session still believes a purchase is active,
     * that purchase is treated as expired.
     */
    private fun handlePurchaseUpdate(activity: Activity, purchaseState: RevenueCatManager.PurchaseState?) {
        if (purchaseState == null) return

        val purchase = purchaseState.subscriptionPurchase
        if (purchase != null) {
            AppPreferencesHolder.saveSubscriptionData(context, purchase)
            refreshWidgets()
            return
        }

        if (purchaseState.isRemoveAdsOwned && !AppPreferencesHolder.isRemoveAds(context)) {
            AppPreferencesHolder.setRemoveAds(context, true)
        }

        // Reaching here means the billing result has no subscription, so a session that still
        // reports an active purchase is out of date.
        if (!session.hasActivePurchase()) return

        try {
            // The SKU is captured before the stored subscription is cleared below, so the listener
            // still receives it. It is an empty string when nothing was stored.
            val sku = if (AppPreferencesHolder.getSubscriptionData(context) != null) {
                AppPreferencesHolder.getSubscriptionData(context)?.sku.orEmpty()
            } else {
                ""
            }
            AppPreferencesHolder.saveSubscriptionData(context, null)

            // Pin lock and fingerprint are both turned off when the subscription lapses.
            val pinLockData = AppPreferencesHolder.getPinLockConfig(context).apply {
                isUsePinLock = false
                isUseFingerprint = false
            }
            AppPreferencesHolder.savePinLockConfig(context, pinLockData)

            refreshWidgets()
            callback?.onSubscriptionExpired(sku)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    suspend fun isShowMainTickerConflict(): Boolean {
        return getCountConflict() > 0
    }

    fun shouldShowUpgradeBanner(): Boolean {
        // && binds tighter than ||. The result is true for a purchase without premium status, or
        // for a logged-in user with no purchase, and only when the ad check is also due.
        val canShowAfterLicenseCheck = session.hasActivePurchase() && !session.isPremiumAccount() ||
            !session.hasActivePurchase() && session.isLoggedIn()
        val isCheckDue = AppPreferencesHolder.isAdCheckDue(context)
        return canShowAfterLicenseCheck && isCheckDue
    }

    fun isPremium(): Boolean = session.isPremiumAccount()
    fun isConfigChanged(): Boolean = configChanged

    fun setWidgetListener(application: MemoWidgetApplication) {
        // Each forwarded event reads callback when it fires, so it follows the latest setCallback
        // value.
        application.registerSyncCallback(object : SyncCallback {
            override fun onRefreshRequested() {
                callback?.onSyncFinished()
            }

            override fun onConflictCount(memoId: Int) {
                callback?.onMemoChanged(memoId)
            }

            override fun onGroupSynced(groupId: Int) {
                callback?.onGroupChanged(groupId)
            }

            override fun onMemoSynced(deletedId: Int, memoList: List<DbMemoData>, syncStatus: Boolean) {
                callback?.onMemoListChanged(deletedId, memoList, syncStatus)
            }
        })
    }

    fun setCallback(callback: MainListListener?) {
        this.callback = callback
    }

    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }

    fun saveDeviceSettings(context: Context, sortType: Int, sortOrder: String) {
        AppPreferencesHolder.saveSortType(context, sortType)
        AppPreferencesHolder.saveSortOrder(context, sortOrder)
    }

    fun setConfigChanged(changed: Boolean) {
        configChanged = changed
    }

    /**
     * The network fetch runs on IO and the dialogs are shown back on viewModelScope's main
     * dispatcher. The outer try only covers reading the version code and launching.
     */
    fun showNotice(activity: Activity) {
        AppPreferencesHolder.getNoticeLastKey(activity)

        try {
            val deviceVersion = AppVersionProvider.getVersionCode(activity)

            viewModelScope.launch {
                try {
                    val response = withContext(Dispatchers.IO) {
                        InitialDataService.fetchInitialData(activity)
                    }
                    if (response.isSuccessful) {
                        response.body()?.let { notice ->
                            if (deviceVersion.toInt() < notice.minVersion!!.toInt()) {
                                DialogHelper.applyStyle(MaterialDialog.Builder(activity))
                                    .content(StringRes.forceUpdateMessage)
                                    .positiveText(StringRes.updateButtonLabel)
                                    .cancelable(false)
                                    .onPositive { _, _ -> openMarketPage(activity) }
                                    .show()
                            } else if (deviceVersion.toInt() < notice.recommendVersion!!.toInt()) {
                                DialogHelper.applyStyle(MaterialDialog.Builder(activity))
                                    .content(StringRes.recommendUpdateMessage)
                                    .positiveText(StringRes.updateButtonLabel)
                                    .negativeText(StringRes.cancelButtonLabel)
                                    .onPositive { _, _ -> openStorePage(activity) }
                                    .show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failed notice check is ignored.
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openMarketPage(activity: Activity) {
        // The store app's market scheme is tried first, and the web store page is used when no
        // activity can handle it.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alvefen.memowidget")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alvefen.memowidget")))
        }
    }

    private fun openStorePage(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alvefen.memowidget")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alvefen.memowidget")))
        }
    }

    fun resetWidgets(application: MemoWidgetApplication) {
        application.startSync()
    }

    fun clearWidgetListener(application: MemoWidgetApplication) {
        application.registerSyncCallback(null)
    }

    fun updateDbGroup(group: DbGroupData) {
        // The timestamp is set on the caller's object synchronously, before the background write
        // starts.
        group.updatedTime = SyncDeviceHelper.currentTime(context)
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateGroupItem(group)
        }
    }

    fun updateMemo(context: Context, memo: DbMemoData) {
        viewModelScope.launch(Dispatchers.IO) {
            roomDataManager.updateMemo(memo)
        }
    }

    fun updateMemoList(memoList: List<DbMemoData>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateMemoList(memoList)
        }
    }

    fun updateUserDeviceHistory() {
        if (!session.isLoggedIn()) {
            return
        }

        // The user id is read on the calling thread. The launched job runs in a standalone scope,
        // so it is not cancelled when the ViewModel is cleared.
        val userId = session.getUserId()!!
        CoroutineScope(Dispatchers.IO).launch {
            if (AppPreferencesHolder.isDeviceChanged(context)) {
                cloudStore.addUserHistory(context, userId)
            }
        }
    }

    fun updateWidgets(context: Context) {
        viewModelScope.launch {
            val tracker = AnalyticsManager.getInstance(context)
            // The widget list is loaded on IO, and then the widgets are updated and the user
            // properties are sent from the main dispatcher.
            val result = withContext(Dispatchers.IO) {
                getMemoWidgetList(context)
            }
            val updateResult = WidgetHelper().updateWidgetsFromList(result, 0, 0, context)
            // A count of 3 is reported as "3", and a count of 0 or less is reported as "false".
            val widgetCount = if (updateResult > 0) updateResult.toString() else false.toString()
            AnalyticsManager.UserPropertyEditor(tracker).setUserProperty("widget_quantity", "" + widgetCount)

            val isDev = AppPreferencesHolder.isPrefsFlagEnabled(context)
            AnalyticsManager.UserPropertyEditor(tracker).setUserProperty("is_developer", "" + isDev)

            val pushEnable = AppPreferencesHolder.isPushEnabled(context)
            AnalyticsManager.UserPropertyEditor(tracker).setUserProperty("push_enable", "" + pushEnable)

            val isLockScreenEnable = OnboardingManager.isLockScreenEnabled(context)
            AnalyticsManager.UserPropertyEditor(tracker).setUserProperty("is_lockscreen_enable", "" + isLockScreenEnable)

            val isLogin = session.isLoggedIn()
            AnalyticsManager.UserPropertyEditor(tracker).setUserProperty("is_login", "" + isLogin)

            val usingPremium = session.hasActivePurchase()
            AnalyticsManager.UserPropertyEditor(tracker).setUserProperty("using_premium", "" + usingPremium)

            val usingPasscode = AppPreferencesHolder.getPinLockConfig(context).isUsePinLock
            AnalyticsManager.UserPropertyEditor(tracker).setUserProperty("using_passcode", "" + usingPasscode)
        }
    }

    fun checkPurchases(activity: Activity) {
        billingManager.fetchPurchaseState { handlePurchaseUpdate(activity, it) }
    }

    fun refreshUserData() {
        if (!isSignedIn()) {
            return
        }

        val userId = session.getUserId()
        if (!TextUtils.isEmpty(userId)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // A session id with no Firebase user clears both sign-ins, but the user document query
            // below still runs with the stored id.
            if (TextUtils.isEmpty(currentUser?.uid)) {
                session.signOut2()
                FirebaseAuth.getInstance().signOut()
                refreshWidgets()
            }
            cloudStore.getUserQuery(userId!!).get().addOnSuccessListener { snapshot ->
                handleUserSnapshot(snapshot)
            }
        }
    }

    suspend fun deleteMemoToTrash(memoId: Int) {
        withContext(Dispatchers.IO) {
            roomDataManager.deleteMemoToTrash(memoId)
        }
    }

    suspend fun deleteMemoToTrash(memoIds: List<Int>) {
        withContext(Dispatchers.IO) {
            roomDataManager.deleteMemoToTrash(memoIds.toIntArray())
        }
    }

    /**
     * Any failure, including an unassigned roomDataManager, yields 0, so isShowMainTickerConflict
     * then reports no conflict.
     */
    suspend fun getCountConflict(): Int {
        return try {
            withContext(Dispatchers.IO) {
                roomDataManager.getConflictMemoCount()
            }
        } catch (e: Exception) {
            0
        }
    }

    fun getSavedSetting(context: Context): Int {
        return AppPreferencesHolder.getSortType(context)
    }

    suspend fun getGroupByGroupColorId(groupColorId: String): DbGroupData? {
        return withContext(Dispatchers.IO) {
            repository.getGroupItem(groupColorId)
        }
    }

    fun getCallback(): MainListListener? = callback

    suspend fun getMemoData(memoId: Int): DbMemoData? {
        return withContext(Dispatchers.IO) {
            repository.getMemoItem(memoId)
        }
    }

    suspend fun getMemoGroupItem(memoId: Int): DbMemoGroupData? {
        return withContext(Dispatchers.IO) {
            repository.getMemoGroupItem(memoId)
        }
    }

    suspend fun getMemoWidgetList(context: Context): List<DbMemoWidgetData> {
        // This does not switch dispatchers itself. updateWidgets calls it inside Dispatchers.IO.
        // Null entries from the repository are dropped.
        return repository.getMemoWidgetList(context).filterNotNull()
    }

    suspend fun getRecentGroupColors(context: Context): List<GroupColorItem> {
        return withContext(Dispatchers.IO) {
            repository.getCurrentUsingGroupColors(context)
        }
    }

    fun getSearchQuery(): String? = searchQuery.value

    fun isLoading(): Boolean = isLoading.value

    fun isSignedIn(): Boolean = session.isLoggedIn()
}
