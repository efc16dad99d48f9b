/*
 * Drives the memo list's sync header from signed out to signed in and back. With onboarding and
 * the update guide marked as seen, the launcher opens MemoMainActivity. The test taps the header
 * to open the login sheet, completes a sign-in and compares the header's texts at each stage. The
 * account screen's result is handed back to the main activity by hand through the shadow, because
 * the two activities are started separately.
 */
package com.alvefen.memowidget

import android.app.Activity
import android.view.View
import com.alvefen.memowidget.fragments.ScreenStart
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppBuildInfo
import unnamed.MemoWidgetPrefs
import unnamed.StringRes

/** The memo list's header: the account and its sync state, and the way to sign in and out. */
@RunWith(AppStartTestRunner::class)
class SyncHeaderTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun finish() {
        // Runs after every test, passing or failing, so no activity started here stays alive into
        // the next test.
        ScreenStart.finish()
        LauncherStart.finish()
    }

    @Test
    fun theHeaderSignsInWithGoogleShowsTheAccountAndItsScreenSignsOut() {
        // Both prefs are written before launch so that the top activity reached is
        // MemoMainActivity, as the cast below requires.
        MemoWidgetPrefs.setOnboardSkipped(app, true)
        MemoWidgetPrefs.saveUpdateGuide(app, AppBuildInfo.VERSION_CODE)
        val main = LauncherStart.start(app) as MemoMainActivity
        val header = main.findViewById<View>(R.id.syncHeader)
        fun shown() = LauncherStart.visibleTexts(header)
        // Signed out, the header shows only the sign-in title.
        assertEquals(listOf(app.getString(StringRes.social_login_title)), shown())

        ScreenStart.tap(header)
        val sheet = main.supportFragmentManager.findFragmentByTag("login") as PopupSocialLoginFragment
        ScreenStart.tap(sheet.requireView().findViewById(R.id.googleLoginButton))
        // Waits until the header shows two texts, the signed-in state.
        ScreenStart.finishSignIn(main) { shown().size == 2 }

        // Billing stays unpaid, so the account does not sync.
        assertEquals(listOf(app.getString(StringRes.settingSyncSignedInGoogle), app.getString(StringRes.premiumAlertSync)), shown())
        assertEquals("me@google.com", FirebaseAuth.getInstance().currentUser?.email)

        // Signed in, the header opens the account screen; its sign-out comes back to the list.
        ScreenStart.tap(header)
        // The header starts the account screen for a result. Its request is taken from the shadow
        // so the same intent can be started here and answered later.
        val request = shadowOf(main).nextStartedActivityForResult
        val account = ScreenStart.start(request.intent)
        ScreenStart.tap(account.findViewById(R.id.logoutRow))
        ScreenStart.tapDialogButton(app.getString(StringRes.labelLogout))
        // Passes the finished account screen's result code and intent back to main, as the system
        // would.
        shadowOf(main).receiveResult(request.intent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        // Polls until the header is back to the sign-in title and the logout message can be read
        // somewhere on the main window.
        ScreenStart.await {
            shown() == listOf(app.getString(StringRes.social_login_title)) &&
                app.getString(StringRes.logoutComplete) in LauncherStart.visibleTexts(main.window.decorView)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(account).resultCode)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
