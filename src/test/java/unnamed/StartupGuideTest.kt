package unnamed

import android.app.Application
import android.app.Activity
import com.alvefen.memowidget.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * When onboarding shows: the main screen opens the guide while it was never gone through or the
 * stored guide is older than this build (MemoMainActivity.showPendingPopup); OnboardActivity marks
 * the first run done, or stores this build's guide version after the update steps.
 */
@RunWith(RobolectricTestRunner::class)
// The data layer alone, on a plain Application: the app's own start would write its first data.
@Config(application = Application::class)
class StartupGuideTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun guideDue() =
        !AppPrefs.isGuideShown(activity) || AppPrefs.getGuideVersionCode(activity) < AppBuildInfo.VERSION_CODE

    @Test
    fun firstRunShowsOnboardingOnceAndItOpensTheOnboardingScreen() {
        MemoWidgetPrefs.bootstrapFirstLaunch(activity)
        assertTrue(guideDue())

        StartupGuide.show(activity)
        assertEquals(OnboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // OnboardActivity on the first-run path.
        MemoWidgetPrefs.setOnboardSkipped(activity, true)
        assertFalse(guideDue())
        MemoWidgetPrefs.bootstrapFirstLaunch(activity)
        assertFalse(guideDue())
    }

    @Test
    fun updateFromAnOlderGuideShowsItUntilThisVersionIsStored() {
        // An install from before the guide: its data migrated, onboarding long done.
        activity.getSharedPreferences("com.alvefen.memowidget", 0).edit().putBoolean("pref_room_db_migrate", true).commit()
        MemoWidgetPrefs.bootstrapFirstLaunch(activity)
        assertTrue(guideDue())

        // OnboardActivity on the update path.
        MemoWidgetPrefs.saveUpdateGuide(activity, AppBuildFlags.CURRENT_VERSION)
        assertFalse(guideDue())
    }
}
