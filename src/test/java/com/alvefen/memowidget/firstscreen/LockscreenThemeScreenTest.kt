/*
 * Launches the lock-screen activity in settings mode through LauncherStart, opens the theme screen
 * from the layout setting, and taps the second preview in the theme grid. It then polls the
 * fragment container, advancing the main looper in 100 ms steps, until the main settings fragment
 * returns. Last it checks the stored theme id and the lock-screen background file.
 * LauncherStart.finish closes what was launched after the test.
 */
package com.alvefen.memowidget.firstscreen

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.LauncherStart
import com.alvefen.memowidget.R
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenSettingMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.ThemeRepository
import java.io.File
import java.time.Duration

/** The lock screen's settings: a theme chosen on its theme screen is stored, its background downloaded, and the screen closes. */
@RunWith(AppStartTestRunner::class)
class LockscreenThemeScreenTest {
    @After
    fun finish() = LauncherStart.finish()

    @Test
    fun aChosenThemeIsStoredAndTheSettingsShowAgain() {
        val app = RuntimeEnvironment.getApplication()
        // The settings extra makes the lock-screen activity open its settings.
        val lockscreen = LauncherStart.startActivity(app, Intent(app, FirstActivity::class.java).putExtra("BUNDLE_IS_CALL_SETTING", true)) as FirstActivity
        lockscreen.findViewById<View>(R.id.firstscreen_setting_change_lockscreen_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The second theme of the first group; its background is in storage from the start.
        val chosen = ThemeRepository(app).getThemes()[1]
        // Position 1 is expected to be getThemes()[1], so the grid and the repository must list
        // themes in the same order.
        lockscreen.findViewById<RecyclerView>(R.id.recyclerViewThemePreview).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fun shown() = lockscreen.supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Up to 100 polls, each advancing the looper 100 ms and sleeping 20 ms, because the
        // download and the fragment swap finish after the tap.
        repeat(100) { if (shown() !is FirstscreenSettingMainFragment) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }

        assertTrue(shown() is FirstscreenSettingMainFragment)
        assertEquals(chosen.themeId, AppPreferences.getThemeItem(app).themeId)
        // Its background, downloaded, is the lock screen's.
        val background = File(AppPreferences.getLockscreenPreference(app).lockscreenBackgroundPath)
        // The background must be this fixed file under filesDir, and its length above zero shows
        // the download wrote content.
        assertEquals(File(app.filesDir, "firstscreen_theme_2.jpg"), background)
        assertTrue(background.length() > 0)
    }
}
