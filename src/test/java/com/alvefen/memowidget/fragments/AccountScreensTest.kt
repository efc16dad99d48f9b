package com.alvefen.memowidget.fragments

import android.view.View
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.LauncherStart
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AuthService
import unnamed.MemoWidgetPrefs
import unnamed.StringRes

/** Subscription, account data and sync screens, started as the app starts them. */
@RunWith(AppStartTestRunner::class)
class AccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun finish() = ScreenStart.finish()

    private fun signIn() = MemoWidgetPrefs.saveLoginData(app, UserLoginData(name = "gg", platform = "gg", userId = "u1"))

    @Test
    fun subscriptionFromSettingsStartsNoPurchaseWhileBillingAnswersUnpaid() {
        signIn()
        val subscription = ScreenStart.openFromSettings(StringRes.subscription)
        val buy = subscription.findViewById<View>(R.id.immediately_premium)
        assertTrue(buy.isShown)

        ScreenStart.tap(buy)

        assertNull(shadowOf(subscription).nextStartedActivity)
        assertNull(MemoWidgetPrefs.getSubscriptionData(app))
        assertFalse(AuthService.isPremium(app))
    }

    @Test
    fun accountDeleteIsEnabledByTheTickedNoticesAndAsksForConfirmation() {
        signIn()
        val account = ScreenStart.openFromSettings(StringRes.account_data)
        val delete = account.findViewById<View>(R.id.actionContainer)
        // Every notice has to be ticked (WithdrawalUiState.canSubmit) before deleting is possible.
        listOf(StringRes.withdrawalMemoDeletionTitle, StringRes.withdrawalUnrecoverableDataTitle, StringRes.withdrawalSubscriptionTitle)
            .forEach { notice ->
                assertFalse(delete.isEnabled)
                ScreenStart.tap(ScreenStart.row(account, notice))
            }
        assertNull(LauncherStart.shownDialog())
        assertTrue(delete.isEnabled)
        ScreenStart.tap(delete)

        assertNotNull(LauncherStart.shownDialog())
    }

    @Test
    fun syncSignedOutHidesTheProfileAndAsksToSignIn() {
        val sync = ScreenStart.open(ScreenStart.host(), SettingSyncFragment::class.java, 202)
        assertEquals(View.GONE, sync.findViewById<View>(R.id.profileRow).visibility)
        assertEquals(View.GONE, sync.findViewById<View>(R.id.logoutContainer).visibility)

        ScreenStart.tap(sync.findViewById(R.id.syncRow))

        assertTrue(sync.supportFragmentManager.findFragmentByTag("login") is PopupSocialLoginFragment)
    }
}
