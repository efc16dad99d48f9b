/*
 * Robolectric tests that start the app through its launch intent, as AppStartTestRunner arranges,
 * then drive its screens by clicks, menu items and touch events and check the views, dialogs,
 * started activities and database rows that follow. Most tests first call returningUserWithMemos,
 * which marks onboarding and the update guide as seen and inserts memos through the Room entry
 * point, so the launcher opens the memo list; the onboarding tests skip it. Work that ends off the
 * main thread, such as database writes, server answers and widget work, is awaited by loops that
 * idle the main looper and sleep, bounded by a count or a timeout, and the assertions after them
 * fail if the state never came.
 */
package com.alvefen.memowidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.core.base.FragmentInfo
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import com.alvefen.memowidget.fragments.ScreenStart
import com.alvefen.memowidget.ui.trash.TrashListFragment
import android.Manifest
import android.provider.Settings
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alvefen.memowidget.firstscreen.services.MemoWidgetPService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import unnamed.AppBuildInfo
import unnamed.MemoWidgetPrefs
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.shadows.ShadowSettings
import unnamed.AppPreferences

/**
 * The app starts as Android starts it: the Application the manifest names, with its DI graph, then
 * the launcher activity from the package's launch intent. A returning user's memos, saved in the
 * app's database before the launcher opens, show in its list.
 */
@RunWith(AppStartTestRunner::class)
class AppStartTest {
    /**
     * LauncherStart.finish is called after every test, whether it passed or failed, since each
     * test starts its own screens through LauncherStart.
     */
    @After
    fun finish() = LauncherStart.finish()

    @Test
    fun launcherShowsTheMemosSavedInTheAppsDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // The Application Robolectric built must be the app's own class, so its DI graph exists
        // before the database entry point is used.
        assertTrue(app is MemoWidgetApplication)
        // The memos are inserted before the launcher starts, so the list's first load already
        // holds them.
        returningUserWithMemos("Buy milk", "Call the dentist")

        val screen = LauncherStart.start(app)

        assertEquals(MemoMainActivity::class.java, screen.javaClass)
        // A row may show its memo inside longer text, so each check is a substring match; the
        // whole list of texts is the failure message.
        val texts = LauncherStart.visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.any { "Buy milk" in it })
        assertTrue(texts.toString(), texts.any { "Call the dentist" in it })
    }

    @Test
    fun theOptionsSheetSortsTheListByTitle() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos("Banana", "Apple", "Cherry")
        val screen = LauncherStart.start(app) as MemoMainActivity
        // shown keeps only the three memo titles, in the order visibleTexts returns them, and
        // drops every other label on screen.
        fun shown() = LauncherStart.visibleTexts(screen.window.decorView).filter { it in setOf("Apple", "Banana", "Cherry") }
        // The starting order must differ from A to Z, or the check below would pass without the
        // sort doing anything.
        assertNotEquals(listOf("Apple", "Banana", "Cherry"), shown())

        // The action bar's options item opens the sheet; "Title" sorts A to Z.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_option))
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.relativeLayoutSortTitle).performClick()
        // Idling lets the re-sort and redraw run before the order is read again.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Apple", "Banana", "Cherry"), shown())
    }

    @Test
    fun theToolbarPopupOpensTheSettings() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos()
        val screen = LauncherStart.start(app)

        // The popup item is matched by its localized title, so the string resource is used rather
        // than a literal.
        chooseFromOptions(screen, app.getString(R.string.settings_title))

        // Robolectric records the started activity without running it; the test checks the request
        // code and then starts the intent itself to see which fragment it hosts.
        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(201, next.requestCode)
        val host = LauncherStart.startActivity(app, next.intent)
        assertTrue(host.supportFragmentManagerFragments().any { it is com.alvefen.memowidget.fragments.SettingFragment })
    }

    @Test
    fun longPressDeleteSelectsTheMemoAndTheBarMovesItToTheTrash() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos("Buy milk", "Call the dentist")
        val screen = LauncherStart.start(app)

        // Long-press the memo; the popup's delete ticks it, and the selection bar counts it.
        rowOf(screen, "Buy milk").performLongClick()
        // The long press opens a popup window added through the window manager rather than a
        // dialog, so the last view the shadow window manager holds is that popup; its menu_dialog
        // item is the delete entry.
        Shadow.extract<ShadowWindowManagerImpl>(screen.windowManager).views.last().findViewById<View>(R.id.menu_dialog).performClick()
        ShadowLooper.idleMainLooper()
        val action = screen.findViewById<TextView>(R.id.actionButton)
        assertTrue(action.isShown)
        // The action button shows how many memos are selected: one memo ticked gives "1".
        assertEquals("1", action.text.toString())

        action.performClick()
        val rooms = RoomDataManagerEntryPoint.get(app)
        // The move to the trash ends off the main thread; up to 100 rounds of idling and a 20 ms
        // sleep, about two seconds, wait until the deleted count leaves zero.
        repeat(100) { if (runBlocking { rooms.getDeletedMemoCount() } == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(listOf("Call the dentist"), runBlocking { rooms.getMemoList() }.map { it.memoContent })
        assertEquals(1, runBlocking { rooms.getDeletedMemoCount() })
    }

    @Test
    fun theToolbarPopupOpensTheTrash() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos("Buy milk")
        // returningUserWithMemos numbers memos from 1, so id 1 is "Buy milk", trashed before the
        // launcher starts.
        runBlocking { RoomDataManagerEntryPoint.get(app).deleteMemoToTrash(1) }
        val screen = LauncherStart.start(app)

        chooseFromOptions(screen, app.getString(R.string.trash))

        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(10003, next.requestCode)
        val host = LauncherStart.startActivity(app, next.intent)
        assertTrue(host.supportFragmentManagerFragments().any { it is TrashListFragment })
        // The trash list loads asynchronously, so its text is awaited the same bounded way before
        // the check.
        repeat(100) { if ("Buy milk" !in LauncherStart.visibleTexts(host.window.decorView)) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue("Buy milk" in LauncherStart.visibleTexts(host.window.decorView))
    }

    // A phone's height: the first two rows and the drop below the second fit without scrolling.
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xhdpi")
    fun customOrderDragsAMemoByItsHandleAndDoneStoresTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos("Buy milk", "Call the dentist", "Water plants")
        val screen = LauncherStart.start(app)
        val list = screen.findViewById<RecyclerView>(R.id.memoList)
        // Rows are ordered by their top edge rather than adapter position, so shown reflects where
        // rows are drawn after the drag.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
            .flatMap { LauncherStart.visibleTexts(it) }.filter { it in setOf("Buy milk", "Call the dentist", "Water plants") }
        // before is the drawn order ahead of the drag, from which the expected order is built.
        val before = shown()

        // Custom order, then the first row's handle is pressed long and moved below the second row.
        chooseFromOptions(screen, app.getString(R.string.sortUser))
        ShadowLooper.idleMainLooper()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val handle = first.findViewById<View>(R.id.dragHandle)
        // The touch point is the centre of the handle in the list's own coordinates, as
        // dispatchTouchEvent on the list expects: a handle at window (40, 300) sized 48 by 48 in a
        // list at (0, 200) gives x 64 and y 124.
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        var y = at[1] - origin[1] + handle.height / 2f
        // The drag ends one pixel below the bottom of the second row, so the finger has passed all
        // of it.
        val below = list.findViewHolderForAdapterPosition(1)!!.itemView.bottom + 1f
        // Every event shares this down time, which makes them one gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)).also { ShadowLooper.idleMainLooper() }
        touch(MotionEvent.ACTION_DOWN)
        // Idling past the long-press timeout lets the long press on the handle start the drag
        // before any move arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        // Moving 10 pixels at a time, with idling after each, gives the drag steps in which to
        // swap rows as the finger passes them.
        while (y < below) { y += 10f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_done))

        // The first two rows swap places and the third keeps its place.
        val expected = listOf(before[1], before[0], before[2])
        val rooms = RoomDataManagerEntryPoint.get(app)
        fun stored() = runBlocking { rooms.getMemoList() }.sortedBy { it.sortOrder }.map { it.memoContent }
        // Both the stored sortOrder and the drawn rows are polled, since saving and redrawing may
        // finish at different times.
        repeat(100) { if (stored() != expected || shown() != expected) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(expected, stored())
        assertEquals(expected, shown())
    }

    /** Opens the toolbar's options popup and chooses its item titled [title]. */
    private fun chooseFromOptions(screen: android.app.Activity, title: String) {
        // menuCapsule opens a PopupMenu; its listener is then called directly through the shadow
        // with the chosen item.
        screen.findViewById<View>(R.id.menuCapsule).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // single throws when no item, or more than one, has that title.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == title }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** The row of the main list that shows [text] (the view its long press is set on). */
    private fun rowOf(screen: android.app.Activity, text: String): View {
        // find searches the tree depth first and returns the first TextView whose whole text
        // equals the given text.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View = find(screen.findViewById(R.id.memoList))!!
        // From the matching text the parents are climbed to MEMO_ITEM_ROOT, the row view that
        // carries the long-press listener; with no such ancestor the climb throws.
        while (view.id != R.id.MEMO_ITEM_ROOT) view = view.parent as View
        return view
    }

    @Test
    fun theServersVersionsDecideTheUpdateDialog() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos()
        // versions holds the body the server answers, and asked counts those answers, so each
        // round can tell that the app asked anew; both are atomic as the server dispatches on its
        // own threads.
        val versions = AtomicReference("")
        val asked = AtomicInteger()
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Any path other than /app/initial gets a 404.
                    if (request.requestUrl!!.encodedPath != "/app/initial") return MockResponse().setResponseCode(404)
                    return MockResponse().setBody(versions.get()).also { asked.incrementAndGet() }
                }
            }
            // The server is started at the URL the app reads from its resources, so the app's
            // requests reach it with no other setup.
            server.startAt(app.getString(R.string.app_server_url))
            // This build's version code is 1: a minimum above it forces the update, a recommended one offers it.
            for ((answer, message) in listOf(
                """{"min_version":2,"recommend_version":2}""" to app.getString(R.string.forceUpdateMessage),
                """{"min_version":1,"recommend_version":2}""" to app.getString(R.string.recommendUpdateMessage),
                """{"min_version":1,"recommend_version":1}""" to null,
            )) {
                versions.set(answer)
                val before = asked.get()
                LauncherStart.start(app)
                // Up to ten seconds for the new launch to ask the server before its answer is
                // judged.
                idleUntil(10_000) { asked.get() > before }
                assertTrue(asked.get() > before)
                // When no dialog is expected the wait is only half a second, since the loop would
                // then run to its timeout every time.
                idleUntil(if (message == null) 500 else 10_000) { message in dialogTexts() }
                // The welcome sheet shows over the list as well.
                if (message != null) assertTrue(dialogTexts().toString(), message in dialogTexts())
                else assertTrue(dialogTexts().toString(), listOf(R.string.forceUpdateMessage, R.string.recommendUpdateMessage).none { app.getString(it) in dialogTexts() })
                // Every dialog is dismissed and the screens finished, so the next round starts
                // from a fresh launch.
                ShadowDialog.getShownDialogs().forEach { it.dismiss() }
                ShadowLooper.idleMainLooper()
                LauncherStart.finish()
            }
        }
    }

    @Test
    fun theListWelcomesOnceAndThenShowsTheDailyTip() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos()
        fun welcome(): android.app.Dialog {
            LauncherStart.start(app)
            // welcome starts the launcher and waits up to five seconds for a dialog, failing with
            // a message when none shows.
            idleUntil(5_000) { LauncherStart.shownDialog() != null }
            return checkNotNull(LauncherStart.shownDialog()) { "no welcome sheet" }
        }
        val sheet = welcome()
        assertEquals("Welcome to Memo Widget", sheet.findViewById<TextView>(R.id.titleView).text.toString())

        // "Don't show again" (its frequency button), then the list opens again the same day.
        ScreenStart.tapComposed(sheet.findViewById(R.id.frequencyButton))
        // The tap closes the sheet at once.
        assertTrue(!sheet.isShowing)
        // A second start on the same day then shows the tip sheet in place of the welcome.
        LauncherStart.finish()
        assertEquals("Tip of the day", welcome().findViewById<TextView>(R.id.titleView).text.toString())
    }

    /**
     * getShownDialogs keeps dismissed dialogs as well, so only those still showing count.
     */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { LauncherStart.visibleTexts(it.window!!.decorView) }

    /**
     * idleUntil returns once done holds or the time is up and never fails itself, so callers
     * assert afterwards; with 500 ms and a condition that never holds it runs about 25 rounds.
     */
    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun aFirstStartShowsOnboarding() {
        // With no preferences set, the launcher leads to onboarding.
        val screen = LauncherStart.start(RuntimeEnvironment.getApplication())

        // The notification-permission request the list asks for shows over it and is passed over.
        assertEquals(OnboardActivity::class.java, screen.javaClass)
    }

    @Test
    fun onboardingWithMemosOnTheLockScreenTurnsTheLockScreenOn() {
        val app = RuntimeEnvironment.getApplication()
        // Overlays allowed from the start, so the lock-screen step raises no permission dialog.
        val (main, guide, onboard) = onboardingFromTheMainScreen(canDrawOverlays = true)

        // Next to the lock-screen step; its box ("show my memos on the lock screen") is ticked,
        // and the first theme's background is in storage from the start.
        repeat(2) { OnboardActivity.navigateNext(onboard); ShadowLooper.idleMainLooper() }
        // The third step past the lock-screen one finishes onboarding.
        OnboardActivity.navigateNext(onboard)
        idleUntil(5_000) { onboard.isFinishing }
        assertTrue(onboard.isFinishing)
        // Onboarding sets no result: the main screen gets request 101 back cancelled.
        assertEquals(101, guide.requestCode)
        // Robolectric does not return the result on its own, so the cancelled result is handed to
        // the main screen by hand.
        shadowOf(main).receiveResult(guide.intent, android.app.Activity.RESULT_CANCELED, null)

        // The lock-screen toggle is stored as on, and the next started service is the lock-screen
        // one.
        assertTrue(AppPreferences.LockScreenToggle.isEnabled(app))
        assertEquals(MemoWidgetPService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun onboardingGoesOnWhenTheOverlayIsAllowedInTheSystemSettings() {
        val app = RuntimeEnvironment.getApplication()
        val onboard = onboardingFromTheMainScreen(canDrawOverlays = false).third
        // With overlays not allowed, the third step shows the permission dialog.
        repeat(3) { OnboardActivity.navigateNext(onboard); ShadowLooper.idleMainLooper() }

        // The permission dialog's confirm opens the overlay settings; the user allows it there and comes back.
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // The settings screen is not run; the test grants the permission in ShadowSettings and
        // returns a cancelled result, so the test passes only if onboarding goes on by the
        // permission and not by the result code.
        val settings = shadowOf(onboard).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(onboard).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        idleUntil(5_000) { onboard.isFinishing }

        // The chosen theme's background is applied and onboarding ends.
        assertTrue(onboard.isFinishing)
        // The stored background path must be set and a file must exist there.
        assertTrue(java.io.File(AppPreferences.getLockscreenPreference(app).lockscreenBackgroundPath!!).isFile)
    }

    /** A first start with the phone and notification permissions held: the main screen, its request for onboarding, and the onboarding screen. */
    private fun onboardingFromTheMainScreen(canDrawOverlays: Boolean): Triple<android.app.Activity, ShadowActivity.IntentForResult, OnboardActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        // The overlay permission is fixed before onboarding starts, which decides the path of the
        // lock-screen step.
        ShadowSettings.setCanDrawOverlays(canDrawOverlays)
        val main = LauncherStart.startActivity(app, LauncherStart.launchIntent(app))
        // Started-for-result intents are taken one at a time until the onboarding one, skipping
        // any before it; if they run out first, first throws.
        val guide = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == OnboardActivity::class.java.name }
        return Triple(main, guide, LauncherStart.startActivity(app, guide.intent) as OnboardActivity)
    }

    @Test
    fun aDynamicLinkOpensTheScreenItNames() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos()
        // A long dynamic link names its deep link in its link parameter: here the notice list.
        val link = Uri.parse("https://links.example/?link=" + Uri.encode("memowidget://notice"))
        // The link rides as the launch intent's data.
        val screen = LauncherStart.startActivity(app, LauncherStart.launchIntent(app).setData(link))
        ShadowLooper.idleMainLooper()

        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(30311, next.requestCode)
        // The intent carries a FragmentInfo naming the fragment its host screen shows.
        assertEquals("FirestoreNoticeListFragment", next.intent.getParcelableExtra<FragmentInfo>("fragmentInfo")!!.fragmentName)
    }

    @Test
    fun theBannerSlotAsksForAnAdAndTakesNoRoomWhenNoneIsFilled() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos("Buy milk")
        val screen = LauncherStart.start(app)

        // The slot's network (the ad stand-in) answered with no ad; the banner holder stays empty.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith(":::Max Banner Failed") })
        val holder = screen.findViewById<android.view.ViewGroup>(R.id.adHolder)
        assertEquals(0, holder.childCount)
        // No child and zero height: the empty slot takes no room.
        assertEquals(0, holder.height)
    }

    @Test
    fun aWidgetPlacedFromTheLauncherIsDrawnByItsWorker() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos("Buy milk")
        // The widget row ties widget id 7 to memo id 1 with size "1x1"; the id must match the one
        // bound below.
        runBlocking { RoomDataManagerEntryPoint.get(app).insertWidget(DbWidgetData().apply { widgetId = 7; memoId = 1; widgetSize = "1x1" }) }
        val manager = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, MemoWidgetProvider::class.java)
        // The shadow manager must know the provider and the binding before the provider is asked
        // to draw id 7.
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(7, provider)

        // The launcher asks the provider to draw the widget; its worker does.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // getViewFor gives the views last set for that widget id; the safe calls keep drawn null
        // until the worker has drawn them.
        fun drawn() = shadowOf(manager).getViewFor(7)?.findViewById<TextView>(R.id.textView)?.text?.toString()
        // Up to thirty seconds, as the worker draws in the background.
        idleUntil(30_000) { drawn() == "Buy milk" }
        assertEquals("Buy milk", drawn())
    }

    /** A user who went through the guide of this version (the list opens, not the guide), with memos saved. */
    private fun returningUserWithMemos(vararg texts: String) {
        val app = RuntimeEnvironment.getApplication()
        // Onboarding marked skipped and the update guide marked seen for this build's version
        // code, so the launcher opens the list.
        MemoWidgetPrefs.setOnboardSkipped(app, true)
        MemoWidgetPrefs.saveUpdateGuide(app, AppBuildInfo.VERSION_CODE)
        val rooms = RoomDataManagerEntryPoint.get(app)
        runBlocking {
            // Ids run from 1 in the order given, which the trash and widget tests rely on to name
            // the first memo.
            texts.forEachIndexed { i, text ->
                rooms.insertMemo(DbMemoData().apply {
                    id = i + 1
                    memoContent = text
                    memoType = DbMemoData.TYPE_MEMO
                    // NOT_DELETED places the memos in the main list rather than the trash.
                    deleteType = DeleteType.NOT_DELETED
                })
            }
        }
    }

    /**
     * The cast throws for an activity that is not a FragmentActivity.
     */
    private fun android.app.Activity.supportFragmentManagerFragments() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
}
