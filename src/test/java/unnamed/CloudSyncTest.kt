/*
 * Tests how memos sync between the local database and Firestore, using the app's own classes under
 * Robolectric. Three tests sign in by writing preferences through signInPremium, and the second
 * signs in through the login sheet after starting the app. Sync is then driven in one of three
 * ways: by starting the app, by calling the sync view model, or by writing server documents that
 * the snapshot listener picks up. Server results are read back with awaited Firestore queries.
 * Local results are polled with awaitLocal, because listener callbacks and database writes finish
 * later than the call that starts them.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.alvefen.memowidget.LauncherStart
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.core.firestore.SyncMemoData
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.fragments.ScreenStart
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.ui.conflict.ConflictListViewModel
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment
import com.android.billingclient.api.Purchase
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.KickoffActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.time.OffsetDateTime
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.alvefen.memowidget.AppStartTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AppStartTestRunner::class)
class CloudSyncTest {
    /**
     * The cast requires the test runner to install MemoWidgetApplication as the application; any
     * other application class fails every test with a ClassCastException.
     */
    private val app = RuntimeEnvironment.getApplication() as MemoWidgetApplication
    /**
     * JUnit builds a new instance for each test method, so each test gets its own manager.
     * Blocking until the startup backfill completes keeps that background work from racing the
     * test's own inserts and queries.
     */
    private val rdm = RoomDataManager(app).also { runBlocking { it.awaitStartupBackfillComplete() } }
    /**
     * This is fixed to user u3's memo collection, so documents written by serverMemo only reach a
     * test that signs in as u3.
     */
    private val memos = FirebaseFirestore.getInstance().collection("users").document("u3").collection("memos")

    /**
     * Closes the database this instance's manager opened, once each test ends.
     */
    @After
    fun close() = rdm.roomMemoDatabase.close()

    // The document store stand-in lives for the whole test run, so each test has its own user.
    private fun signInPremium(userId: String) {
        // The same user id goes into both the login data and the sync user id, so both name the
        // test's own user. The subscription is saved between them.
        MemoWidgetPrefs.saveLoginData(app, UserLoginData(name = "gg", platform = "gg", userId = userId))
        paid()
        MemoWidgetPrefs.saveSyncUserId(app, userId)
    }

    /**
     * Builds a purchase from the inline order JSON with an empty signature and stores it as the
     * device's subscription.
     */
    private fun paid() = MemoWidgetPrefs.saveSubscriptionData(app, Purchase(
        """{"orderId":"GPA.3","productId":"memowidget_premium_1year_general","purchaseTime":1,"purchaseState":0}""", ""))

    private fun serverMemo(title: String, minute: Int) {
        // All three timestamps equal a fixed base time plus the given minutes. For example, a call
        // with 5 after a call with 0 makes the server copy five minutes newer.
        val time = Date.from(OffsetDateTime.parse("2024-05-01T10:00:00Z").plusMinutes(minute.toLong()).toInstant())
        // Each call writes document srv1, so a later call overwrites the same server memo instead
        // of adding one. The write is not awaited; callers poll for its effect.
        memos.document("srv1").set(SyncMemoData(type = SyncMemoData.TYPE_TEXT, title = title, text = "",
            status = SyncMemoData.STATUS_ACTIVE, groupId = "default",
            insertTimestamp = time, updateTimestamp = time, syncTimestamp = time))
    }

    /** Lets the listeners' main-thread work and the IO writes run until the condition holds. */
    private fun awaitLocal(condition: suspend () -> Boolean) {
        // There are at most 200 rounds with a 25 ms sleep between them, so about five seconds plus
        // idling time pass before the AssertionError.
        repeat(200) {
            // Idling runs the tasks queued on the main looper, such as snapshot callbacks. The
            // condition is then evaluated in a blocking coroutine because it calls suspend
            // database methods.
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { condition() }) return
            Thread.sleep(25)
        }
        throw AssertionError("the server change did not arrive")
    }

    private fun syncViewModel(): MemoSyncViewModel {
        // The repository is given this test's manager, so the view model writes to the same
        // database that the assertions read.
        val repository = MemoRepository().apply { roomDataManager = rdm; firestoreManager = FirestoreManager.getInstance() }
        val session = SessionManager(app, RevenueCatManager(app, MemoWidgetPrefs(app), DataHelper(app)))
        return MemoSyncViewModel(app, rdm, MemoSyncStartManager(app, repository, session,
            FirestoreManager.getInstance(), StorageManager.getInstance()))
    }

    /**
     * Returns null until a memo carrying the server document's id srv1 exists in the list of memos
     * that are not conflicted.
     */
    private suspend fun localMemo(): DbMemoData? = rdm.getMemoListNotConflicted()?.firstOrNull { it.syncId == "srv1" }

    @Test
    fun aSignedInPremiumUserStaysSignedInAtTheNextStartAndTheListsHeaderShowsTheSync() {
        signInPremium("u5")
        // Firebase Auth keeps the user that FirebaseUI's sign-in screen signed in at an earlier start.
        Robolectric.buildActivity(KickoffActivity::class.java, AuthUI.getInstance().createSignInIntentBuilder()
            .setAvailableProviders(listOf(AuthUI.IdpConfig.GoogleBuilder().build())).build()).setup()
        // Marks onboarding as skipped and the update guide as seen for this build, so the start
        // lands on the list whose header is read below.
        MemoWidgetPrefs.setOnboardSkipped(app, true)
        MemoWidgetPrefs.saveUpdateGuide(app, AppBuildInfo.VERSION_CODE)

        val main = LauncherStart.start(app)

        // The header must show exactly these two visible texts in this order; an extra or missing
        // text fails the test.
        assertEquals(listOf(app.getString(R.string.settingSyncSignedInGoogle), app.getString(R.string.syncIng)),
            LauncherStart.visibleTexts(main.findViewById(R.id.syncHeader)))
        assertTrue(SessionManager.isPremiumAccount(app))
        LauncherStart.finish()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start program draws
    fun theFirstSyncAfterSigningInUploadsThisDevicesMemoWhereTheLiveSyncReadsIt() {
        // Only the subscription is saved here. Sign-in goes through the login sheet below rather
        // than signInPremium.
        paid()
        MemoWidgetPrefs.setOnboardSkipped(app, true)
        MemoWidgetPrefs.saveUpdateGuide(app, AppBuildInfo.VERSION_CODE)
        // Writes a real 40 by 30 PNG into filesDir. Its width and height are expected back later
        // in the memo's file metadata.
        File(app.filesDir, "photo.png").outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking {
            // The memo exists before anyone signs in, so it can reach the server only through the
            // first sync after login.
            rdm.insertMemo(DbMemoData().apply {
                id = 1; memoTitle = "written offline"; memoType = DbMemoData.TYPE_MEMO; imagePath = "photo.png"
                deleteType = DbMemoData.DeleteType.NOT_DELETED
            })
        }
        // The start must land on MemoMainActivity; any other activity fails this cast.
        val main = LauncherStart.start(app) as MemoMainActivity

        // The list's header opens the login sheet; Apple's sign-in, then the login's first sync.
        ScreenStart.tap(main.findViewById<View>(R.id.syncHeader))
        // The header tap must have added the sheet under the tag login; if it did not, the lookup
        // returns null and the cast fails.
        val sheet = main.supportFragmentManager.findFragmentByTag("login") as PopupSocialLoginFragment
        ScreenStart.tap(sheet.requireView().findViewById(R.id.appleLoginButton))
        ScreenStart.finishSignIn(main) { SessionManager.isPremiumAccount(app) }

        // The login user id, which the snapshot listener, sync/refresh and withdrawal use, is the
        // account's uid, and the memo is under it.
        val userId = SessionManager.getUserId(app)!!
        assertEquals(FirebaseAuth.getInstance().currentUser?.uid, userId)
        // Queries the memos stored under the signed-in uid instead of a fixed user, so the upload
        // is found only if it used the account's id.
        val uploaded = runBlocking {
            FirebaseFirestore.getInstance().collection("users").document(userId).collection("memos").get().await()
                .toObjects(SyncMemoData::class.java)
        }
        // Exactly one memo was uploaded, the one written before sign-in.
        assertEquals(listOf("written offline"), uploaded.map { it.title })
        // Its image goes to storage, and the memo records it with the size read from the file.
        awaitLocal { rdm.getMemoData(1).getFiles().isNotEmpty() }
        // single() also requires exactly one file. The 40 by 30 size matches the bitmap written
        // above.
        assertEquals(SyncFileItem.MetaDataSize(40, 30), runBlocking { rdm.getMemoData(1) }.getFiles().single().metaData?.size)
        ScreenStart.finish()
        LauncherStart.finish()
    }

    @Test
    fun localChangesAreUploadedAndStampedSyncedButConflictCopiesStayLocal() {
        signInPremium("u4")
        runBlocking {
            // The group is inserted under color id red and then fetched by that color to learn the
            // group id the database assigned.
            rdm.insertGroup(DbGroupData("Work", "red"))
            val group = rdm.getGroupByColorId("red")!!
            rdm.insertMemo(DbMemoData().apply {
                id = 1; memoTitle = "groceries"; memoType = DbMemoData.TYPE_MEMO
                deleteType = DbMemoData.DeleteType.NOT_DELETED; groupId = group.groupId
            })
            // Memo 2 is marked as a conflict copy; the assertions below expect it not to be on the
            // server.
            rdm.insertMemo(DbMemoData().apply {
                id = 2; memoTitle = "plan_Pixel"; memoType = DbMemoData.TYPE_MEMO
                deleteType = DbMemoData.DeleteType.DELETE_TO_CONFLICT
            })
        }
        // The !! requires that inserting memo 1 already gave it a sync id, which is used to match
        // the server document.
        val syncId = runBlocking { rdm.getMemoData(1).syncId!! }

        // The call returns before the upload ends. The poll below waits until no memo or group is
        // still listed as not synced.
        syncViewModel().syncToServer()
        awaitLocal { rdm.getNotSyncedMemoList().isNullOrEmpty() && rdm.getNotSyncedGroupList().isNullOrEmpty() }

        val user = FirebaseFirestore.getInstance().collection("users").document("u4")
        val uploaded = runBlocking { user.collection("memos").get().await().toObjects(SyncMemoData::class.java) }
        // Only memo 1's sync id is on the server, so the conflict copy stayed local.
        assertEquals(listOf(syncId), uploaded.map { it.id })
        assertEquals("groceries", uploaded[0].title)
        // The local memo holds a numeric group id, but the uploaded memo carries the group's color
        // id, red.
        assertEquals("red", uploaded[0].groupId)
        // The group's server document is keyed by its color id.
        assertNotNull(runBlocking { user.collection("groups").document("red").get().await().data })
    }

    @Test
    fun serverMemoArrivesIsUpdatedAndAClashingLocalEditBecomesAListedConflict() {
        signInPremium("u3")
        val sync = syncViewModel()
        // This repository uses the same database and is used for reading the conflict list later.
        val repository = MemoRepository().apply { roomDataManager = rdm }

        serverMemo("from server", 0)
        // The listener is registered after the first server write, so its first snapshot must
        // already deliver the memo that is on the server.
        sync.registerMemoSnapshotListener()
        awaitLocal { localMemo()?.memoTitle == "from server" }
        // isSyncing is true while the listener is registered and becomes false after unregistering
        // at the end of the test.
        assertTrue(sync.isSyncing())

        // A later server edit replaces the local copy, which has no changes of its own.
        serverMemo("edited there", 5)
        awaitLocal { localMemo()?.memoTitle == "edited there" }

        // Edited here after the last sync, then again on the server: the server version is kept
        // under the memo's id and this device's edit becomes a conflict copy.
        runBlocking {
            // Setting updatedTime one minute after syncTime marks a local edit made since the last
            // sync. The !! requires that the download set syncTime.
            val local = localMemo()!!
            local.memoTitle = "edited here"
            local.updatedTime = local.syncTime!!.plusMinutes(1)
            rdm.updateMemo(local)
        }
        // At minute 10 the server copy is also newer than the last sync, so both sides have
        // changed.
        serverMemo("edited there again", 10)
        awaitLocal { localMemo()?.memoTitle == "edited there again" }

        // There is exactly one conflict, titled with the local edit plus an underscore suffix,
        // while the memo under srv1 keeps the server's title.
        val conflicts = runBlocking { ConflictListViewModel(repository).getConflictList(app) }
        assertEquals(1, conflicts.size)
        assertTrue(conflicts[0].dbMemoData.memoTitle!!.startsWith("edited here_"))

        sync.unregisterMemoSnapshotListener()
        assertTrue(!sync.isSyncing())
    }
}
