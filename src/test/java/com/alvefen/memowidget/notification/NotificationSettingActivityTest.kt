/*
 * Starts the notification settings screen with a priority flag and an icon-show type, backs out of
 * it, and checks that the result intent carries the settings back. In the second half, a tap on
 * the lock-screen row has to change the priority before the result is read. Every screen is
 * started through start(), and the @After hook calls ScreenStart.finish() after each test.
 */
package com.alvefen.memowidget.notification

import android.app.Activity
import android.content.Intent
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.fragments.ScreenStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** A memo's notification settings: what they are started with comes back in their result. */
@RunWith(AppStartTestRunner::class)
class NotificationSettingActivityTest {
    @After
    fun finish() = ScreenStart.finish()

    /**
     * Builds the launch intent with a fixed "idx" of 1 plus the two settings under the activity's
     * own bundle key constants, so the test and the screen use the same keys.
     */
    private fun start(priorityHigh: Boolean, iconShowType: Int) = ScreenStart.start(
        Intent(RuntimeEnvironment.getApplication(), NotificationSettingActivity::class.java)
            .putExtra("idx", 1)
            .putExtra(NotificationSettingActivity.BUNDLE_IS_PRIORITY_HIGH, priorityHigh)
            .putExtra(NotificationSettingActivity.BUNDLE_ICON_SHOW_TYPE, iconShowType),
    )

    /**
     * Back has to both finish the screen and set RESULT_OK. The returned intent is the result the
     * shadow recorded, so it is read only after the back press.
     */
    private fun backOut(screen: Activity): Intent {
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent
    }

    @Test
    fun backReturnsTheSettingsAndTheLockScreenRowFlipsPriority() {
        // The getter defaults (true, 99) differ from the values the screen was started with. A
        // missing extra therefore fails the asserts instead of passing on a default.
        val result = backOut(start(priorityHigh = false, iconShowType = 0))
        assertFalse(result.getBooleanExtra(NotificationSettingActivity.BUNDLE_IS_PRIORITY_HIGH, true))
        assertEquals(0, result.getIntExtra(NotificationSettingActivity.BUNDLE_ICON_SHOW_TYPE, 99))

        // Started with high priority, one tap on hideLockscreenItem is expected to turn priority
        // off, and the result then reports false.
        val screen = start(priorityHigh = true, iconShowType = 0)
        ScreenStart.tap(screen.findViewById(R.id.hideLockscreenItem))
        assertFalse(backOut(screen).getBooleanExtra(NotificationSettingActivity.BUNDLE_IS_PRIORITY_HIGH, true))
    }
}
