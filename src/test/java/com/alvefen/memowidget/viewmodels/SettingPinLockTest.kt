/*
 * Builds a SettingViewModel by hand over a fresh RoomDataManager and its other collaborators, all
 * on the same application context. It turns on the PIN lock with a code, then the fingerprint
 * option, and reads the config back through MemoWidgetPrefs.PrefsHelper. The second call passes
 * only useFingerprint, so the asserts also check that the lock flag and code from the first call
 * are kept.
 */
package com.alvefen.memowidget.viewmodels

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.alvefen.memowidget.db.RoomDataManager
import unnamed.AuthService
import unnamed.DataHelper
import unnamed.FirestoreManager
import unnamed.MemoWidgetPrefs
import unnamed.RemoteConfigHelper
import unnamed.RevenueCatManager
import unnamed.StorageManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingPinLockTest {
    @Test
    fun pinLockTurnedOnInTheSettingsIsWhatTheLockCheckReads() {
        val app = RuntimeEnvironment.getApplication()
        val dataManager = RoomDataManager(app)
        val viewModel = SettingViewModel(app, AuthService(app, RevenueCatManager(app, MemoWidgetPrefs(app), DataHelper(app))),
            FirestoreManager.getInstance(), StorageManager.getInstance(), RemoteConfigHelper.getInstance(app), dataManager)

        // as the PIN-lock settings store a newly created code, then the fingerprint choice
        viewModel.updatePinLockConfig(true, "code")
        viewModel.updatePinLockConfig(useFingerprint = true)

        // the app lock reads the setting from the prefs helper
        val stored = MemoWidgetPrefs.PrefsHelper.getPinLockConfig(app)
        assertTrue(stored.isUsePinLock)
        assertTrue(stored.isUseFingerprint)
        assertEquals("code", stored.pinCode)
        // The test created this RoomDataManager itself, so it closes that manager's database.
        dataManager.roomMemoDatabase.close()
    }
}
