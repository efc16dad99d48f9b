/*
 * Tests MainListViewModel's list filtering, sort setting and subscription check under Robolectric
 * against a local database that is fresh for each test. The list test keeps a collector on the
 * filtered state flow from an unconfined coroutine. It polls the flow's value, idling the main
 * looper, until the value holds the expected memo ids. The subscription test swaps in a
 * BillingClient.Builder shadow whose build returns a client that connects and reports no
 * purchases, so checkPurchases finds the stored subscription gone.
 */
package unnamed

import android.app.Application
import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ConnectionState
import com.alvefen.memowidget.core.data.PinLockConfig
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainListViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Blocking until the startup backfill completes keeps that background work from racing the
     * inserts each test makes.
     */
    private val rdm = RoomDataManager(context).also { runBlocking { it.awaitStartupBackfillComplete() } }

    // As the DI graph builds it: repository, context, session, document store, billing.
    private val viewModel = MainListViewModel(
        MemoRepository().also { it.roomDataManager = rdm },
        context,
        SessionManager(context, RevenueCatManager(context, MemoWidgetPrefs(context), DataHelper(context))),
        FirestoreManager.getInstance(),
        RevenueCatManager(context, MemoWidgetPrefs(context), DataHelper(context))
    ).also { it.roomDataManager = rdm }

    /**
     * Closes the database this instance opened, once each test ends.
     */
    @After
    fun close() = rdm.roomMemoDatabase.close()

    /**
     * Every memo starts as not deleted, so only an explicit deleteMemoToTrash takes one out of the
     * live list.
     */
    private fun memo(id: Int, groupId: Long) = DbMemoData().apply {
        this.id = id
        this.groupId = groupId
        memoContent = "memo $id"
        memoType = DbMemoData.TYPE_MEMO
        deleteType = DeleteType.NOT_DELETED
    }

    // The screen collects the state while started; the main looper runs the view model's side.
    private fun awaitList(expectedIds: Set<Int>): Set<Int> {
        // A collector runs during the poll, as it would on the screen, and it is cancelled on both
        // return paths.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.filteredMemoGroupListState.collect { } }
        var ids: Set<Int> = emptySet()
        // Polls up to 150 times with 20 ms between rounds. The last ids read are returned even on
        // timeout, so the caller's assertEquals shows the actual set.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            ids = viewModel.filteredMemoGroupListState.value.map { it: DbMemoGroupData -> it.dbMemoData.id }.toSet()
            if (ids == expectedIds) return ids.also { job.cancel() }
            Thread.sleep(20)
        }
        job.cancel()
        return ids
    }

    @Test
    fun listShowsLiveMemosAndAGroupColorQueryNarrowsItToThatGroup() {
        runBlocking {
            // Group 7 has the color id color_work. Memos 1 and 3 belong to it, while memo 2 has
            // group id -1.
            rdm.insertGroup(DbGroupData("Work", "color_work").apply { groupId = 7 })
            rdm.insertMemo(memo(1, 7))
            rdm.insertMemo(memo(2, -1))
            rdm.insertMemo(memo(3, 7))
            // Memo 3 goes to trash, so the live list holds only memos 1 and 2.
            rdm.deleteMemoToTrash(3)
        }
        assertEquals(setOf(1, 2), awaitList(setOf(1, 2)))

        // Searching by the group's color id leaves memo 1: memo 2 is outside group 7 and memo 3 is
        // in trash.
        viewModel.setSearchQuery("color_work")
        assertEquals(setOf(1), awaitList(setOf(1)))
        assertEquals("color_work", viewModel.getSearchQuery())
    }

    @Test
    fun sortChoiceIsSavedForTheList() {
        // The saved value 50001 is read back through the view model, and the order asc is read
        // from the preferences.
        viewModel.saveDeviceSettings(context, 50001, "asc")
        assertEquals(50001, viewModel.getSavedSetting(context))
        assertEquals("asc", MemoWidgetPrefs.AppPreferencesHolder.getSortOrder(context))
    }

    /** The Play Store of this test: it connects, and the user owns nothing (the subscription ran out). */
    class StoreWithNothingOwned : BillingClient() {
        /**
         * One OK result is reused by every successful callback.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        /**
         * Reports that setup finished before startConnection returns.
         */
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
        override fun isReady() = true
        /**
         * Both purchase queries answer OK with an empty list, so the stored subscription is not
         * among the owned purchases.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, emptyList())
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, emptyList())
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun endConnection() {}
        /**
         * Every other call throws, so the test fails if the check uses any billing call other than
         * connecting and querying purchases.
         */
        private fun unused(): Nothing = throw UnsupportedOperationException()
        override fun isFeatureSupported(feature: String): BillingResult = unused()
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult = unused()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = unused()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = unused()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = unused()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = unused()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = unused()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unused()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unused()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unused()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unused()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unused()
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = unused()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = unused()
        @Suppress("DEPRECATION")
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unused()
    }

    /**
     * Applies only to the test that names it in Config together with the instrumented Builder.
     * build returns the client above whatever options were set.
     */
    @Implements(className = "com.android.billingclient.api.BillingClient\$Builder", isInAndroidSdk = false)
    class BuildsStoreWithNothingOwned {
        @Implementation
        fun build(): BillingClient = StoreWithNothingOwned()
    }

    @Test
    @Config(shadows = [BuildsStoreWithNothingOwned::class], instrumentedPackages = ["com.android.billingclient.api.BillingClient\$Builder"])
    fun anExpiredSubscriptionTurnsThePinLockOff() {
        // A subscription saved on the device that the store no longer reports, with the PIN lock on.
        MemoWidgetPrefs.AppPreferencesHolder.saveSubscriptionData(context, Purchase(
            """{"orderId":"GPA.1","productId":"premium_monthly","purchaseToken":"t","purchaseState":1}""", ""))
        // The PIN lock is switched on with a PIN set, which is the state the check must clear.
        MemoWidgetPrefs.AppPreferencesHolder.savePinLockConfig(context, PinLockConfig().apply {
            isUsePinLock = true
            setPinCode("1234")
        })

        // The activity is built but never created. Idling afterwards runs any callbacks the check
        // posted to the main looper.
        viewModel.checkPurchases(Robolectric.buildActivity(Activity::class.java).get())
        shadowOf(Looper.getMainLooper()).idle()

        // The check clears the saved purchase and turns off the PIN lock.
        assertEquals(null, MemoWidgetPrefs.AppPreferencesHolder.getSubscriptionData(context))
        assertEquals(false, MemoWidgetPrefs.AppPreferencesHolder.getPinLockConfig(context).isUsePinLock)
    }
}
