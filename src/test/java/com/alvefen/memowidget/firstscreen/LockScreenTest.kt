/*
 * Starts the lock-screen activity and its settings activity under Robolectric the way the app
 * starts them, after first seeding memos marked for the lock screen into Room. The start helper
 * records every controller, and teardown pauses, stops and destroys them in reverse start order.
 * shownMemo walks the visible view tree until a seeded title appears, so it both waits for the
 * screen and checks that memos render. The background tests send a chooser result back into the
 * settings screen, then check that the stored path points to a non-empty file under filesDir.
 */
package com.alvefen.memowidget.firstscreen

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.activities.BackgroundChooser
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import com.alvefen.memowidget.firstscreen.activities.FirstSettingActivity
import com.alvefen.memowidget.firstscreen.data.LockscreenPreference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.AppPreferences
import unnamed.MemoLayoutConfig
import unnamed.ThemeRepository
import java.io.File

/** The lock screen as a screen-off opens it, and its settings, started as the app starts them. */
@RunWith(AppStartTestRunner::class)
class LockScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by start(); finish() shuts each one down after the test.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * Titles of the seeded memos; shownMemo matches on-screen text against these, so they must
     * differ from every other label on the screen.
     */
    private val titles = listOf("Groceries", "Call the bank")

    /**
     * Weather off, as the lock-screen settings allow: the weather card asks for the location through
     * Dexter's permission screen, which this host never shows, and Dexter then refuses every later request.
     */
    @Before
    fun noWeather() = AppPreferences.saveLockscreenPreference(app, LockscreenPreference().apply { isUseWeatherInfo = false })

    /**
     * Reverse order closes later activities first; runCatching keeps one failing lifecycle step
     * from skipping the controllers after it.
     */
    @After
    fun finish() = controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * Runs the full create-start-resume setup and records the controller before returning the
     * activity.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()

    /** Two memos marked for the lock screen, then the screen goes off (the service's intent). */
    private fun screenOffWithMarkedMemos(): FirstActivity {
        runBlocking {
            titles.forEachIndexed { i, title ->
                RoomDataManagerEntryPoint.get(app).insertMemo(DbMemoData().apply {
                    // Ids 1 and 2; isShowFirstScreen plus NOT_DELETED are what mark a memo for the
                    // lock screen.
                    id = i + 1; memoTitle = title; memoContent = "note $i"; memoType = DbMemoData.TYPE_MEMO
                    isShowFirstScreen = true; deleteType = DeleteType.NOT_DELETED
                })
            }
        }
        // A plain intent with no extras.
        return start(FirstActivity::class.java, Intent(app, FirstActivity::class.java))
    }

    /** The title of a marked memo, once the lock screen shows one. */
    private fun shownMemo(activity: Activity): TextView {
        fun texts(v: View): List<TextView> = when {
            // isShown excludes views that are hidden themselves or sit inside a hidden parent, so
            // a title on an invisible page does not count.
            v is TextView && v.isShown -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        repeat(100) {
            // The return inside repeat leaves shownMemo itself as soon as a title matches.
            texts(activity.window.decorView).firstOrNull { it.text.toString() in titles }?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The failure lists every visible text, so it shows what the screen held instead.
        throw AssertionError("no memo shown: " + texts(activity.window.decorView).map { it.text })
    }

    @Test
    fun withNoThemeChosenTheMarkedMemosShow() {
        val lockScreen = screenOffWithMarkedMemos()

        shownMemo(lockScreen)
    }

    @Test
    fun aListThemeShowsEachMarkedMemoAsACard() {
        // The "basic_list" theme is stored before the lock screen starts, so that screen sees it
        // as soon as it is created.
        AppPreferences.saveThemeItem(app, ThemeRepository(app).getThemes().first { it.themeId == "basic_list" })

        val lockScreen = screenOffWithMarkedMemos()

        var card: View = shownMemo(lockScreen)
        // Climbs from the title through its parents to the first view whose id is card_view.
        while (card.id != R.id.card_view) card = card.parent as View
        assertTrue(card is CardView)
    }

    @Test
    fun aTapAfterASwipeTheScreenTookOverDoesNotOpenTheCamera() {
        val lockScreen = screenOffWithMarkedMemos()
        shownMemo(lockScreen)
        val button = lockScreen.findViewById<View>(R.id.bottomSwipeViewSecondary).findViewById<View>(R.id.image_view_control_button)
        // Every event has down time, event time and y all 0; only the action and x change, and
        // 1000 is far beyond the button.
        fun touch(action: Int, x: Float) = button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))

        // A swipe out past the circle that the screen takes over (a cancel, not a release), then a tap
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, 1000f)
        // The cancel ends the swipe; the tap after it must count as a new gesture.
        touch(MotionEvent.ACTION_CANCEL, 1000f)
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_UP, 0f)
        ShadowLooper.idleMainLooper()

        // No activity was started, so the tap did not launch the camera, and the lock screen is
        // not closing.
        assertNull(shadowOf(lockScreen).nextStartedActivity)
        assertFalse(lockScreen.isFinishing)
    }

    /**
     * The two background tests differ only in how BackgroundChooser builds the result intent.
     */
    @Test
    fun aGalleryPictureChosenInTheSettingsBecomesTheLockScreenBackground() = chooseBackground(BackgroundChooser::pickFromGallery)

    @Test
    fun aPresetPhotoChosenInTheSettingsBecomesTheLockScreenBackground() = chooseBackground(BackgroundChooser::pickPreset)

    /** Lock-screen settings, "Background image", a picture chosen in the chooser: the lock screen's background. */
    private fun chooseBackground(pick: (Intent) -> Intent) {
        // Both extras open the settings screen as the app does.
        val settings = start(FirstSettingActivity::class.java, Intent(app, FirstSettingActivity::class.java)
            .putExtra("BUNDLE_IS_CALL_SETTING", true).putExtra("BUNDLE_IS_NOTSHOW_SECURE_VIEW", true))
        ShadowLooper.idleMainLooper()

        settings.findViewById<View>(R.id.firstscreen_setting_change_lockscreen_background).performClick()
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(settings).nextStartedActivityForResult
        // The chooser is started for a result with this request code; receiveResult below passes
        // the same intent so the answer reaches that request.
        assertEquals(MemoLayoutConfig.REQUEST_BACKGROUND_IMAGE, chooser.requestCode)
        val result = pick(chooser.intent)
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, result)

        val background = File(AppPreferences.getLockscreenPreference(app).lockscreenBackgroundPath)
        // The stored path must be filesDir joined with the name the settings screen passed as
        // "storeFileName"; a length above zero shows a picture was written there.
        assertEquals(File(app.filesDir, chooser.intent.getStringExtra("storeFileName")!!), background)
        assertTrue(background.length() > 0)
    }
}
