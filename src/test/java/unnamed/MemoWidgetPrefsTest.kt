/*
 * Checks two rules kept in MemoWidgetPrefs, on a plain Robolectric Application: the device counts
 * as changed until the stored login history matches the stored login data, and repeated runs of
 * one app version add only one run-history entry.
 */
package unnamed

import android.app.Application
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.core.firestore.UserLoginHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemoWidgetPrefsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loginOnAnotherDeviceOrAccountCountsAsChanged() {
        // Nothing stored yet: a changed device.
        assertTrue(MemoWidgetPrefs.isDeviceChanged(context))

        MemoWidgetPrefs.saveLoginData(context, UserLoginData(name = "a", platform = "gg", userId = "u1"))
        // Storing this device's info as history after the login makes the two match, so
        // isDeviceChanged turns false.
        MemoWidgetPrefs.saveLoginHistory(context, UserLoginHistory.getCurrentDeviceInfo(context))
        assertFalse(MemoWidgetPrefs.isDeviceChanged(context))

        // Another account signed in here no longer matches the stored history.
        MemoWidgetPrefs.saveLoginData(context, UserLoginData(name = "b", platform = "ap", userId = "u2"))
        assertTrue(MemoWidgetPrefs.isDeviceChanged(context))
    }

    @Test
    fun runsOfOneVersionKeepOneHistoryEntry() {
        MemoWidgetPrefs.recordAppVersionRun(context)
        // A second run of the same version must not add an entry, and the limit of 10 below leaves
        // room for more, so a size of 1 proves it.
        MemoWidgetPrefs.recordAppVersionRun(context)

        val history = MemoWidgetPrefs.getRecentRunHistory(context, 10)
        assertEquals(1, history.size)
        assertEquals(AppVersionProvider.getVersionCode(context), history[0].versionCode)
    }
}
