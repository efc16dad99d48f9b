package com.alvefen.memowidget.viewmodels

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MemoWidgetPrefs

@RunWith(RobolectricTestRunner::class)
class SettingPinLockTest {
    @Test
    fun pinLockTurnedOnInTheSettingsIsWhatTheLockCheckReads() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = SettingViewModel(app)

        // as the PIN-lock settings store a newly created code, then the fingerprint choice
        viewModel.updatePinLockConfig(true, "code")
        viewModel.updatePinLockConfig(useFingerprint = true)

        // the app lock reads the setting from the prefs helper
        val stored = MemoWidgetPrefs.PrefsHelper.getPinLockConfig(app)
        assertTrue(stored.isUsePinLock)
        assertTrue(stored.isUseFingerprint)
        assertEquals("code", stored.pinCode)
    }
}
