/*
 * Drives the subscription, account-deletion and sync screens through ScreenStart, which opens them
 * the way the app does and keeps their controllers so that finish() in @After tears them all down.
 * signIn writes the login straight into MemoWidgetPrefs before a screen opens, so the screen finds
 * it when it is created. The deletion test starts a local MockWebServer at the app_server_url
 * address through startAt and checks that the request path carries the signed-in user id.
 */
package com.alvefen.memowidget.fragments

import com.alvefen.memowidget.startAt
import android.view.View
import com.alvefen.memowidget.AppStartTestRunner
import com.alvefen.memowidget.LauncherStart
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment
import com.google.firebase.auth.FirebaseAuth
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppBuildInfo
import unnamed.AuthService
import unnamed.MemoWidgetPrefs
import unnamed.StringRes

/** Subscription, account data and sync screens, started as the app starts them. */
@RunWith(AppStartTestRunner::class)
class AccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * ScreenStart is an object, so its list of controllers outlives each test unless it is cleared
     * here.
     */
    @After
    fun finish() = ScreenStart.finish()

    /**
     * User id "u1" is the id that shows up later in the withdraw request path.
     */
    private fun signIn() = MemoWidgetPrefs.saveLoginData(app, UserLoginData(name = "gg", platform = "gg", userId = "u1"))

    @Test
    fun subscriptionFromSettingsStartsNoPurchaseWhileBillingAnswersUnpaid() {
        signIn()
        // Opens settings from a host screen, taps the row with this title and starts the activity
        // that the tap asked for.
        val subscription = ScreenStart.openFromSettings(StringRes.subscription)
        val buy = subscription.findViewById<View>(R.id.immediately_premium)
        assertTrue(buy.isShown)

        // tap performs the click and then idles the main looper once.
        ScreenStart.tap(buy)

        // nextStartedActivity pops the next started intent, so null means the tap started no
        // purchase screen.
        assertNull(shadowOf(subscription).nextStartedActivity)
        assertNull(MemoWidgetPrefs.getSubscriptionData(app))
        assertFalse(AuthService.isPremium(app))
    }

    @Test
    fun accountDeleteIsEnabledByTheTickedNoticesAndEndsWithTheClosingMessage() {
        signIn()
        val account = ScreenStart.openFromSettings(StringRes.account_data)
        val delete = account.findViewById<View>(R.id.actionContainer)
        // Every notice has to be ticked (WithdrawalUiState.canSubmit) before deleting is possible.
        listOf(StringRes.withdrawalMemoDeletionTitle, StringRes.withdrawalUnrecoverableDataTitle, StringRes.withdrawalSubscriptionTitle)
            .forEach { notice ->
                assertFalse(delete.isEnabled)
                // Each tap ticks one notice. Because the check comes before each tap, deleting
                // stays disabled even after two of the three are ticked.
                ScreenStart.tap(ScreenStart.row(account, notice))
            }
        // Ticking the notices raises no dialog on its own.
        assertNull(LauncherStart.shownDialog())
        assertTrue(delete.isEnabled)
        // This tap brings up the confirmation dialog, whose button is tapped by its text below.
        ScreenStart.tap(delete)

        // Confirmed, the app server (a local one, at the app_server_url setting) is asked to delete the
        // account; then the memo list opens with the closing message.
        MemoWidgetPrefs.setOnboardSkipped(app, true)
        // Both are set before that screen starts, so it opens with onboarding marked skipped and
        // the update guide saved for this build's VERSION_CODE.
        MemoWidgetPrefs.saveUpdateGuide(app, AppBuildInfo.VERSION_CODE)
        // use shuts the server down when the block ends, and main is the activity that startNext
        // returns as the block's last value.
        val main = MockWebServer().use { server ->
            server.startAt(app.getString(R.string.app_server_url))
            // One empty reply, with status 200, answers the delete request.
            server.enqueue(MockResponse())
            ScreenStart.tapDialogButton(app.getString(StringRes.deleteAccountButton))
            ScreenStart.await { shadowOf(account).peekNextStartedActivity() != null }
            // A request line such as "POST /users/u1/withdraw HTTP/1.1" loses its protocol to
            // substringBeforeLast(' ').
            assertEquals("POST /users/u1/withdraw", server.takeRequest().requestLine.substringBeforeLast(' '))
            ScreenStart.startNext(account)
        }
        ScreenStart.await { app.getString(StringRes.accountWithdrawalComplete) in LauncherStart.visibleTexts(main.window.decorView) }
        assertFalse(AuthService.isLoggedIn(app))
    }

    @Test
    fun syncSignedOutAsksToSignInAndTheLoginSheetSignsIn() {
        // 202 is the request code passed through to openActivity.
        val sync = ScreenStart.open(ScreenStart.host(), SettingSyncFragment::class.java, 202)
        val profile = sync.findViewById<View>(R.id.profileRow)
        assertEquals(View.GONE, profile.visibility)
        assertEquals(View.GONE, sync.findViewById<View>(R.id.logoutContainer).visibility)

        ScreenStart.tap(sync.findViewById(R.id.syncRow))
        // The login sheet is looked up by its "login" tag in the sync screen's fragment manager.
        val sheet = sync.supportFragmentManager.findFragmentByTag("login") as PopupSocialLoginFragment
        ScreenStart.tap(sheet.requireView().findViewById(R.id.facebookLoginButton))
        // Starts the sign-in screen that was opened for a result, hands its result code and intent
        // back to the sync screen, then waits until the profile row is visible.
        ScreenStart.finishSignIn(sync) { profile.visibility == View.VISIBLE }

        assertEquals("me@facebook.com", FirebaseAuth.getInstance().currentUser?.email)
        // The sign-in through this button stores the platform as "fb".
        assertEquals("fb", MemoWidgetPrefs.getLoginData(app)?.platform)
        assertEquals(View.VISIBLE, sync.findViewById<View>(R.id.logoutContainer).visibility)
    }
}
