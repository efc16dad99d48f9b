package unnamed

import android.os.Bundle
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment

/**
 * Keeps the main screen in step with the signed-in account: a signed-in user's memos are synced
 * when the screen is set up, and each refresh reloads the account data and the list.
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
        if (authService.isLoggedIn()) {
            (activity.application as? MemoWidgetApplication)?.startSync()
            analyticsLogger("sync_start", Bundle())
        }
    }

    fun refresh() {
        viewModel.refreshUserData()
        onRefresh()
    }
}
