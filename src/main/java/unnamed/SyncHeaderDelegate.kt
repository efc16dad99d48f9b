package unnamed

import android.os.Bundle
import android.view.View
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.fragments.SettingSyncFragment
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment

/**
 * Keeps the main screen in step with the signed-in account: a signed-in user's memos are synced
 * when the screen is set up, and each refresh reloads the account data and the list. The list's
 * header shows the account and its sync state; tapped, it opens the login sheet, or the account
 * screen once signed in.
 */
class SyncHeaderDelegate(
    private val activity: MemoMainActivity,
    private val viewModel: MainListViewModel,
    private val authService: AuthService,
    private val bindingProvider: () -> ActivityMemoMainBinding,
    private val onRefresh: () -> Unit,
    private val onLoginFragment: (PopupSocialLoginFragment?) -> Unit,
    private val analyticsLogger: (String, Bundle) -> Unit
) {
    fun setup() {
        bindingProvider().syncHeader.setOnClickListener { onHeaderClick() }
        if (authService.isLoggedIn()) {
            (activity.application as? MemoWidgetApplication)?.startSync()
            analyticsLogger("sync_start", Bundle())
        }
    }

    fun refresh() {
        viewModel.refreshUserData()
        onRefresh()
        showAccountState()
    }

    private fun showAccountState() {
        val binding = bindingProvider()
        val loggedIn = authService.isLoggedIn()
        binding.syncHeaderTitle.setText(
            if (!loggedIn) StringRes.social_login_title
            else when (authService.getLoginData()?.platform) {
                "ap" -> StringRes.settingSyncSignedInApple
                "fb" -> StringRes.settingSyncSignedInFacebook
                else -> StringRes.settingSyncSignedInGoogle
            }
        )
        // Sync runs for premium accounts only; others are told it is a premium feature.
        binding.syncHeaderStatus.setText(
            when {
                (activity.application as? MemoWidgetApplication)?.syncController?.isSyncing() == true -> StringRes.syncIng
                authService.isPremiumAccount() -> StringRes.titleSynchronize
                else -> StringRes.premiumAlertSync
            }
        )
        binding.syncHeaderStatus.visibility = if (loggedIn) View.VISIBLE else View.GONE
    }

    private fun onHeaderClick() {
        if (authService.isLoggedIn()) {
            // The account screen: its sign-out comes back to the main screen as request 202.
            ActivityNavigator.openActivity(activity, SettingSyncFragment::class.java, 202, null)
            return
        }
        val loginFragment = PopupSocialLoginFragment.newInstance(0, object : LoginCallback {
            override fun onLoginResult(success: Boolean) {
                onLoginFragment(null)
                refresh()
            }

            override fun onLoginFailed() {
                onLoginFragment(null)
            }
        }, "main")
        onLoginFragment(loginFragment)
        loginFragment.show(activity.supportFragmentManager, "login")
    }
}
