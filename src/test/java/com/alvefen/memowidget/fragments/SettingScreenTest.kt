/*
 * Opens the settings screen through ScreenStart and checks four things: rows flip both the stored
 * pref and the switch shown, the PIN-lock row stores a code typed on the LockScreenFragment
 * keypad, the help, terms and privacy rows fire view intents, and the passcode row without premium
 * shows the premium sheet. The switch state is read through ScreenStart.checked, because the view
 * keeps it in Compose state. The premium case is set up by writing a login and a Purchase into
 * MemoWidgetPrefs before the screens open.
 */
package com.alvefen.memowidget.fragments

import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.core.lock.LockScreenFragment
import com.alvefen.memowidget.ui.CommonFragmentActivity
import com.android.billingclient.api.Purchase
import com.beautycoder.pflockscreen.viewmodels.PFPinCodeViewModel
import android.content.Intent
import android.widget.TextView
import com.alvefen.memowidget.core.widget.bottomsheet.button.BottomSheetButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPrefs
import unnamed.MemoWidgetPrefs
import unnamed.StringRes

/** The settings screen and the PIN-lock settings opened from it, started as the app starts them. */
@RunWith(AppStartTestRunner::class)
class SettingScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Destroys every activity that ScreenStart started, newest first, and clears its list for the
     * next test.
     */
    @After
    fun finish() = ScreenStart.finish()

    @Test
    fun alarmAndScreenAwakeRowsFlipTheirSwitchAndPref() {
        val settings = ScreenStart.open(ScreenStart.host(), SettingFragment::class.java)

        val alarm = ScreenStart.row(settings, StringRes.alarm)
        // Each assertion is made against the value before the tap, so the test holds whatever the
        // default is.
        val pushBefore = MemoWidgetPrefs.isPushEnabled(app)
        assertEquals(pushBefore, ScreenStart.checked(alarm, R.id.switch_view))
        // The tap goes to the whole row, not to the switch inside it.
        ScreenStart.tap(alarm)
        assertEquals(!pushBefore, MemoWidgetPrefs.isPushEnabled(app))
        assertEquals(!pushBefore, ScreenStart.checked(alarm, R.id.switch_view))

        val awake = ScreenStart.row(settings, StringRes.screen_awake)
        val awakeBefore = AppPrefs.isScreenAwakeEnabled(app)
        ScreenStart.tap(awake)
        assertEquals(!awakeBefore, AppPrefs.isScreenAwakeEnabled(app))
        assertEquals(!awakeBefore, ScreenStart.checked(awake, R.id.switch_view))
    }

    @Test
    fun pinLockTurnedOnCreatesTheCodeTheLockCheckReads() {
        // A premium user: signed in, with a subscription.
        MemoWidgetPrefs.saveLoginData(app, UserLoginData(name = "gg", platform = "gg", userId = "u1"))
        // Purchase is built from a JSON string with an empty signature.
        MemoWidgetPrefs.saveSubscriptionData(app, Purchase(
            """{"orderId":"GPA.1","packageName":"com.alvefen.memowidget","productId":"memowidget_premium_1month_general",""" +
                """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"t","acknowledged":true}""", ""))
        // The cast is needed because openFromSettings returns a plain Activity.
        val pinSettings = ScreenStart.openFromSettings(StringRes.passcode_title) as CommonFragmentActivity

        ScreenStart.tap(ScreenStart.row(pinSettings, StringRes.passcode_use))
        // The fragment is found by its tag "SettingPinlockFragment".
        val fragment = pinSettings.supportFragmentManager.findFragmentByTag("SettingPinlockFragment") as SettingPinlockFragment
        // single() fails unless the lock fragment is the one and only child.
        val lock = fragment.childFragmentManager.fragments.single() as LockScreenFragment
        // Types 1234 twice, eight key taps in all, and each tap idles the main looper.
        repeat(2) { "1234".forEach { digit -> ScreenStart.tap(keyOf(lock, digit)) } }

        // The stored code is checked through PFPinCodeViewModel.checkPin, not compared as text.
        val stored = MemoWidgetPrefs.PrefsHelper.getPinLockConfig(app)
        assertTrue(stored.isUsePinLock)
        assertTrue(PFPinCodeViewModel().checkPin(stored.pinCode, "1234"))
        // Once the code is saved, the keypad fragment is removed.
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
        // This row's switch has the id switchv2, while the alarm rows use switch_view.
        assertTrue(ScreenStart.checked(ScreenStart.row(pinSettings, StringRes.passcode_use), R.id.switchv2))
    }

    @Test
    fun helpTermsAndPrivacyOpenThePagesTheRemoteConfigNames() {
        val settings = ScreenStart.open(ScreenStart.host(), SettingFragment::class.java)
        // nextStartedActivity pops the intent, so each pass sees only the intent its own tap
        // started.
        fun opened(titleRes: Int): Intent {
            ScreenStart.tap(ScreenStart.row(settings, titleRes))
            return checkNotNull(shadowOf(settings).nextStartedActivity) { "nothing opened" }
        }

        // Maps each row title to its page name, e.g. help to "manual".
        for ((row, page) in listOf(StringRes.help to "manual", StringRes.terms to "terms", StringRes.privacy_policy to "privacy")) {
            val intent = opened(row)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("http://127.0.0.1:8080/pages/$page.html", intent.dataString)
        }
    }

    @Test
    fun passcodeWithoutPremiumShowsThePremiumSheetWhoseConfirmOpensTheSubscription() {
        // No login or subscription is saved here, so the user is not premium.
        val pinSettings = ScreenStart.openFromSettings(StringRes.passcode_title)

        ScreenStart.tap(ScreenStart.row(pinSettings, StringRes.passcode_use))
        // getLatestDialog returns the dialog shown last, which is the sheet raised by the tap.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        ScreenStart.tap(sheet.findViewById<BottomSheetButton>(R.id.buttons)!!.getPositiveView())

        // peek leaves the intent in place, so startNext can still pop it and start the
        // subscription screen.
        assertEquals(30312, shadowOf(pinSettings).peekNextStartedActivityForResult().requestCode)
        val subscription = ScreenStart.startNext(pinSettings) as CommonFragmentActivity
        assertTrue(subscription.findViewById<android.view.View>(R.id.immediately_premium).isShown)
    }

    /**
     * Walks the lock view's tree for TextViews and returns the first one whose text equals the
     * digit exactly.
     */
    private fun keyOf(lock: LockScreenFragment, digit: Char): TextView {
        fun keys(v: android.view.View): List<TextView> = when (v) {
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { keys(v.getChildAt(it)) }
            is TextView -> listOf(v)
            else -> emptyList()
        }
        return keys(lock.requireView()).first { it.text == digit.toString() }
    }
}
