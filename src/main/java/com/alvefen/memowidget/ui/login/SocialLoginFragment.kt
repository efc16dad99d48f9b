package com.alvefen.memowidget.ui.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.FragmentSocialLoginBinding
import unnamed.LayoutRes
import unnamed.LoginCallback
import unnamed.SessionManager

/**
 * The sign-in page: it shows the social login sheet over itself and closes when the sheet is done,
 * with RESULT_OK after a sign-in. A user already signed in gets RESULT_OK at once.
 */
@AndroidEntryPoint
class SocialLoginFragment : Hilt_SocialLoginFragment(), LoginCallback {

    @Inject
    lateinit var sessionManager: SessionManager

    private lateinit var binding: FragmentSocialLoginBinding

    override fun onSetContentViewAndDataBinding(viewGroup: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, LayoutRes.fragment_social_login, viewGroup, false)
        return binding.root
    }

    override fun onBindLayout(rootView: View?) {
        trackingScreen("login")
    }

    override fun onBindData() {
        if (sessionManager.isLoggedIn()) {
            finishWith(Activity.RESULT_OK)
            return
        }
        // The sheet is added once; after a configuration change the restored one stays.
        if (childFragmentManager.findFragmentByTag(SHEET_TAG) == null) {
            PopupSocialLoginFragment.newInstance(0, this, arguments?.getString("from"))
                .show(childFragmentManager, SHEET_TAG)
        }
    }

    override fun onLoginResult(success: Boolean) {
        finishWith(Activity.RESULT_OK)
    }

    override fun onLoginFailed() {
        finishWith(Activity.RESULT_CANCELED)
    }

    private fun finishWith(resultCode: Int) {
        val activity = activity ?: return
        activity.setResult(resultCode)
        activity.finish()
    }

    companion object {
        private const val SHEET_TAG = "socialLogin"
    }
}
