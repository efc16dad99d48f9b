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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.StorageHelper
import unnamed.StorageManager
import unnamed.ThemeRepository
import java.time.Duration

/** The lock screen's settings: a theme chosen on its theme screen is stored, and the screen closes. */
@RunWith(AppStartTestRunner::class)
class LockscreenThemeScreenTest {
    @After
    fun finish() = LauncherStart.finish()

    @Test
    fun aChosenThemeIsStoredAndTheSettingsShowAgain() {
        val app = RuntimeEnvironment.getApplication()
        val lockscreen = LauncherStart.startActivity(app, Intent(app, FirstActivity::class.java).putExtra("BUNDLE_IS_CALL_SETTING", true)) as FirstActivity
        lockscreen.findViewById<View>(R.id.firstscreen_setting_change_lockscreen_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The second theme of the first group, its background in storage.
        val chosen = ThemeRepository(app).getThemes()[1]
        val ref = StorageHelper.getInstance()!!.getReference(chosen.backgroundImagePath!!)
        java.io.File(app.filesDir, ref.name).writeBytes(byteArrayOf(1))
        runBlocking { StorageManager.getInstance().uploadStorageImage(app, ref) }
        lockscreen.findViewById<RecyclerView>(R.id.recyclerViewThemePreview).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fun shown() = lockscreen.supportFragmentManager.findFragmentById(R.id.fragment_container)
        repeat(100) { if (shown() !is FirstscreenSettingMainFragment) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }

        assertTrue(shown() is FirstscreenSettingMainFragment)
        assertEquals(chosen.themeId, AppPreferences.getThemeItem(app).themeId)
    }
}
