package com.alvefen.memowidget

import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppBuildInfo
import unnamed.MemoWidgetPrefs

/**
 * The app starts as Android starts it: the Application the manifest names, with its DI graph, then
 * the launcher activity from the package's launch intent. A returning user's memos, saved in the
 * app's database before the launcher opens, show in its list.
 */
@RunWith(AppStartTestRunner::class)
class AppStartTest {
    @After
    fun finish() = LauncherStart.finish()

    @Test
    fun launcherShowsTheMemosSavedInTheAppsDatabase() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MemoWidgetApplication)
        returningUserWithMemos("Buy milk", "Call the dentist")

        val screen = LauncherStart.start(app)

        assertEquals(MemoMainActivity::class.java, screen.javaClass)
        val texts = LauncherStart.visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.any { "Buy milk" in it })
        assertTrue(texts.toString(), texts.any { "Call the dentist" in it })
    }

    @Test
    fun theOptionsSheetSortsTheListByTitle() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos("Banana", "Apple", "Cherry")
        val screen = LauncherStart.start(app) as MemoMainActivity
        fun shown() = LauncherStart.visibleTexts(screen.window.decorView).filter { it in setOf("Apple", "Banana", "Cherry") }
        assertNotEquals(listOf("Apple", "Banana", "Cherry"), shown())

        // The action bar's options item opens the sheet; "Title" sorts A to Z.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_option))
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.relativeLayoutSortTitle).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Apple", "Banana", "Cherry"), shown())
    }

    @Test
    fun theToolbarPopupOpensTheSettings() {
        val app = RuntimeEnvironment.getApplication()
        returningUserWithMemos()
        val screen = LauncherStart.start(app)

        screen.findViewById<android.view.View>(R.id.menuCapsule).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val settings = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == app.getString(R.string.settings_title) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(settings)

        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(201, next.requestCode)
        val host = LauncherStart.startActivity(app, next.intent)
        assertTrue(host.supportFragmentManagerFragments().any { it is com.alvefen.memowidget.fragments.SettingFragment })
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
        assertEquals(0, holder.height)
    }

    /** A user who went through the guide of this version (the list opens, not the guide), with memos saved. */
    private fun returningUserWithMemos(vararg texts: String) {
        val app = RuntimeEnvironment.getApplication()
        MemoWidgetPrefs.setOnboardSkipped(app, true)
        MemoWidgetPrefs.saveUpdateGuide(app, AppBuildInfo.VERSION_CODE)
        val rooms = RoomDataManagerEntryPoint.get(app)
        runBlocking {
            texts.forEachIndexed { i, text ->
                rooms.insertMemo(DbMemoData().apply {
                    id = i + 1
                    memoContent = text
                    memoType = DbMemoData.TYPE_MEMO
                    deleteType = DeleteType.NOT_DELETED
                })
            }
        }
    }

    private fun android.app.Activity.supportFragmentManagerFragments() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
}
