package com.alvefen.memowidget

import android.Manifest
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import com.alvefen.memowidget.firstscreen.services.MemoWidgetPService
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import unnamed.AppPreferences
import unnamed.AppBuildInfo
import unnamed.MemoWidgetPrefs
import unnamed.StorageHelper
import unnamed.ThemeRepository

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
    fun aFirstStartShowsOnboarding() {
        val screen = LauncherStart.start(RuntimeEnvironment.getApplication())

        // The notification-permission request the list asks for shows over it and is passed over.
        assertEquals(OnboardActivity::class.java, screen.javaClass)
    }

    @Test
    fun onboardingWithMemosOnTheLockScreenTurnsTheLockScreenOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        val main = LauncherStart.startActivity(app, LauncherStart.launchIntent(app))
        val guide = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == OnboardActivity::class.java.name }
        val onboard = LauncherStart.startActivity(app, guide.intent) as OnboardActivity

        // Next to the lock-screen step; its box ("show my memos on the lock screen") is ticked,
        // and the first theme's background is in storage.
        repeat(2) { OnboardActivity.navigateNext(onboard); ShadowLooper.idleMainLooper() }
        val theme = ThemeRepository(app).getThemes()[0]
        StorageHelper.getInstance()!!.getReference(theme.backgroundImagePath!!).putBytes(byteArrayOf(1))
        OnboardActivity.navigateNext(onboard)
        repeat(250) { if (!onboard.isFinishing) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(onboard.isFinishing)
        // Onboarding sets no result: the main screen gets request 101 back cancelled.
        assertEquals(101, guide.requestCode)
        shadowOf(main).receiveResult(guide.intent, android.app.Activity.RESULT_CANCELED, null)

        assertTrue(AppPreferences.LockScreenToggle.isEnabled(app))
        assertEquals(MemoWidgetPService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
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
