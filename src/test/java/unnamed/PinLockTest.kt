package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.core.data.PinLockConfig
import com.alvefen.memowidget.core.lock.LockScreenFragment
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import com.beautycoder.pflockscreen.viewmodels.PFPinCodeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.alvefen.memowidget.AppStartTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The PIN lock as the app runs it: AppLockLifecycleCallbacks, registered on the application, puts
 * the lock screen over the activity whenever the app comes (back) to the foreground, if the PIN
 * lock setting is on, and takes it away when the stored PIN is entered.
 */
@RunWith(AppStartTestRunner::class)
class PinLockTest {
    /** A screen of the app: it is told when the lock covers it and when it is gone. */
    class Screen : FragmentActivity(), PincodeCallback {
        var locked = false
        override fun onPincodeStarted() { locked = true }
        override fun onPincodeEnded() { locked = false }
    }

    private val app = RuntimeEnvironment.getApplication() as MemoWidgetApplication
    private val dataManager = RoomDataManager(app)
    private val session = SessionManager(app, RevenueCatManager(app, MemoWidgetPrefs(app), DataHelper(app)))
    private val appLock = AppLockLifecycleCallbacks(
        MemoSyncViewModel(app, dataManager, MemoSyncStartManager(app, MemoRepository(), session, FirestoreManager.getInstance(), StorageManager.getInstance()))
    ).also {
        app.applicationActivityLifecycle = it
        app.registerActivityLifecycleCallbacks(it)
    }

    @After
    fun close() {
        app.unregisterActivityLifecycleCallbacks(appLock)
        dataManager.roomMemoDatabase.close()
    }

    /** The PIN lock switched in the settings, with the code the lock screen made for "1234". */
    private fun setPinLock(on: Boolean) {
        AppPrefs.updatePinLockConfig(app, PinLockConfig().apply {
            isUsePinLock = on
            pinCode = PFPinCodeViewModel().encodePin("1234")
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun leaveAndReturn(controller: ActivityController<Screen>) {
        controller.windowFocusChanged(false).pause().stop()
        controller.restart().start().resume().windowFocusChanged(true)
        idle()
    }

    private fun lockOn(screen: Screen) = screen.supportFragmentManager.findFragmentByTag("pinLock") as LockScreenFragment?

    private fun keys(view: View): List<TextView> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { keys(view.getChildAt(it)) }
        is TextView -> listOf(view)
        else -> emptyList()
    }

    private fun type(lock: LockScreenFragment, code: String) {
        val pad = keys(lock.requireView())
        code.forEach { digit -> pad.first { it.text == digit.toString() }.performClick() }
        idle()
    }

    @Test
    fun lockAsksForThePinOnEveryReturnWhileTheSettingIsOn() {
        setPinLock(true)
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        // The lock goes on once the window has focus.
        assertNull(lockOn(screen))
        controller.windowFocusChanged(true)
        idle()
        val lock = lockOn(screen)!!
        assertTrue(screen.locked)

        type(lock, "0000")
        assertEquals(lock, lockOn(screen))
        assertTrue(screen.locked)

        type(lock, "1234")
        assertNull(lockOn(screen))
        assertFalse(screen.locked)

        // Back from the background: the lock is there again.
        leaveAndReturn(controller)
        assertTrue(lockOn(screen) != null && screen.locked)
        type(lockOn(screen)!!, "1234")
        assertNull(lockOn(screen))

        // Switched off in the settings: the next return shows no lock.
        setPinLock(false)
        leaveAndReturn(controller)
        assertNull(lockOn(screen))
        assertFalse(screen.locked)
    }
}
