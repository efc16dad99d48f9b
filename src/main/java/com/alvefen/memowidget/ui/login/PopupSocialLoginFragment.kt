/*
 * Shows a dialog that lets the user sign in with Google, Facebook or Apple. Click events from
 * LoginViewModel reach handleClick, which shows a progress bar and asks SocialLoginViewModel to
 * start sign-in with a request code. The outcome returns through onActivityResult, which either
 * shows an SnsErrorInfo error or asks the view model to create or update the user. The view model
 * then answers through the LoginListener overrides, and onLoginResult logs analytics, registers
 * the memo snapshot listener and dismisses. Sync is switched on in onCreateView and off in
 * onLoginResult; callers build the fragment through newInstance so the arguments and shared
 * callback are set.
 */
package com.alvefen.memowidget.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.R
import com.alvefen.memowidget.data.SnsErrorInfo
import com.firebase.ui.auth.IdpResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AnalyticsTracker2
import unnamed.AuthService
import com.afollestad.materialdialogs.DialogAction
import unnamed.DialogHelper
import unnamed.LoginCallback
import unnamed.LoginViewModel
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.MemoWidgetPrefs
import unnamed.PopupSocialLoginBinding
import unnamed.SocialLoginViewModel
import unnamed.SocialProviderFilter
import unnamed.StringUtils
import unnamed.WindowInsetsBinder
import unnamed.observe

@AndroidEntryPoint
class PopupSocialLoginFragment : Hilt_PopupSocialLoginFragment(), SocialLoginViewModel.LoginListener {

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Read from the arguments in onCreateView; the value "image" selects the image-specific title.
     */
    private var from: String? = ""
    private var loginType: Int = 0
    /**
     * Assigned in onCreateView, so the progress helpers and title setup work only after the view
     * is inflated.
     */
    private lateinit var binding: PopupSocialLoginBinding

    /**
     * onLoginResult reads its login data for the analytics user property and sign-in method.
     */
    @Inject lateinit var loginUtil: AuthService

    /**
     * onCreateView sets this fragment as its listener, so the view model's results land in the
     * LoginListener overrides below.
     */
    private val snsViewModel: SocialLoginViewModel by viewModels()

    /**
     * Does nothing unless the application is a MemoWidgetApplication with a non-null sync
     * controller.
     */
    private fun setSyncing(enabled: Boolean) {
        if (requireActivity().application is MemoWidgetApplication) {
            (requireActivity().application as MemoWidgetApplication).syncController?.setSyncEnabled(
                enabled
            )
        }
    }

    private fun showProgressLoading() {
        if (!isAdded) {
            return
        }

        // Making the dialog non-cancelable keeps the user from dismissing it while a sign-in is
        // pending.
        this.isCancelable = false
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * 프로그레스 표시 제거
     */
    private fun hideProgressLoading() {
        if (!isAdded) {
            return
        }

        // Reverses showProgressLoading, so the dialog can be cancelled again.
        binding.progress.visibility = View.GONE
        this.isCancelable = true
    }

    /**
     * Progress is hidden first so cancelability is restored; the popup is then dismissed with
     * state loss allowed, even when no error dialog is shown.
     */
    private fun showLoginError(info: SnsErrorInfo?) {
        hideProgressLoading()

        showErrorDialog(info)

        this.dismissAllowingStateLoss()
    }

    /**
     * Called from onViewCreated, so click events are routed to handleClick once the view exists.
     */
    private fun observeLoginClicks() {
        observe(loginViewModel.clickEvents()) { event ->
            handleClick(event)
        }
    }

    /**
     * Each provider click maps to a request code that onActivityResult later decodes; for example
     * "clickLoginFacebook" starts sign-in with 1001, which becomes "fb". Null or unknown events
     * are ignored.
     */
    private fun handleClick(event: String?) {
        when (event) {
            "clickLoginGoogle" -> {
                showProgressLoading()
                snsViewModel.startSignIn(requireActivity(), 1000)
            }

            "clickLoginFacebook" -> {
                showProgressLoading()
                snsViewModel.startSignIn(requireActivity(), 1001)
            }

            "clickLoginApple" -> {
                showProgressLoading()
                snsViewModel.startSignIn(requireActivity(), 1004)
            }

            "clickClose" -> {
                dismissAllowingStateLoss()
            }

            else -> Unit
        }
    }

    /**
     * Hides progress so the user can retry or close, then forwards the failure to the callback
     * from newInstance, if one was given.
     */
    override fun onLoginFailed() {
        hideProgressLoading()
        listener?.onLoginFailed()
    }

    /**
     * The callback is told first, then analytics runs. A missing login gives user property "0" but
     * an empty user_id param, since the two ids come from different sources. havingRecords true
     * logs "sign_up", false logs "login".
     */
    override fun onLoginResult(havingRecords: Boolean) {
        listener?.onLoginResult(havingRecords)
        AnalyticsTracker2.INSTANCE.ensureFirebase(requireActivity())
        val loginData = loginUtil.getLoginData()
        val userId = loginData?.userId ?: "0"
        AnalyticsTracker2.INSTANCE.setUserProperty(userId)
        val platform = loginData?.platform ?: ""

        val params = mapOf(
            "method" to platform,
            "user_id" to (MemoWidgetPrefs.getLoginData(requireActivity())?.userId ?: ""),
        )

        if (havingRecords) {
            AnalyticsTracker2.INSTANCE.logEvent("sign_up", params)
        } else {
            AnalyticsTracker2.INSTANCE.logEvent("login", params)
        }

        // The snapshot listener is registered before the dialog is dismissed and sync is switched
        // off.
        if (activity?.application is MemoWidgetApplication) {
            (activity?.application as MemoWidgetApplication).syncController?.registerMemoSnapshotListener()
        }

        dismissAllowingStateLoss()
        // Reverses the setSyncing(true) made in onCreateView.
        setSyncing(false)
    }

    /**
     * Only hides progress; dismissal waits for onLoginResult.
     */
    override fun onLoginSuccess() {
        hideProgressLoading()
    }

    override fun getTheme(): Int {
        return R.style.DialogDim
    }

    /**
     * SNS 계정으로 로그인
     * 1000: Google, 1001: Facebook, 1004: Apple
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes other than the three sign-in codes are ignored after the super call.
        when (requestCode) {
            1000, 1001, 1004 -> {
                val response = IdpResponse.fromResultIntent(data)

                when {
                    // An error in the response wins over the result code, so an error is reported
                    // even when the result is RESULT_OK.
                    response?.error != null -> {
                        // platform goes into the error dialog title, while loginTypeName is the
                        // short code printed in its message.
                        val platform = when (requestCode) {
                            1000 -> "google"

                            1001 -> "Facebook"

                            1004 -> "apple"

                            else -> "google"
                        }

                        val loginTypeName = when (requestCode) {
                            1000 -> "gg"

                            1001 -> "fb"

                            1004 -> "ap"

                            else -> "gg"
                        }

                        val snsErrorInfo = SnsErrorInfo(
                            snsName = platform,
                            snsType = loginTypeName,
                            snsErrorCode = response.error?.errorCode?.toString() ?: "0",
                            snsMessage = response.error?.message ?: ""
                        )
                        showLoginError(snsErrorInfo)
                    }

                    resultCode == Activity.RESULT_OK -> {
                        val loginType = when (requestCode) {
                            1000 -> "gg"

                            1001 -> "fb"

                            1004 -> "ap"

                            else -> "gg"
                        }

                        // For example Apple (1004) passes "ap"; isNewUser defaults to false when
                        // there is no response.
                        snsViewModel.createOrUpdateUserInfo(
                            requireContext(), loginType, response?.isNewUser ?: false
                        )
                    }

                    else -> {
                        // Any other case, such as a result that is not RESULT_OK and has no error,
                        // passes null, so the popup closes without an error dialog.
                        showLoginError(null)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setSyncing(true)
        // Android requires requestFeature to be called before content is added to the window,
        // which is why it comes before the layout is inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.popup_social_login, container, false)
        binding.viewModel = loginViewModel

        snsViewModel.listener = this

        binding.let {
            WindowInsetsBinder(it)
                .bind(SocialProviderFilter().buildProviderConfig())
        }

        // The description string is parsed as HTML, and LinkMovementMethod makes the links inside
        // it clickable.
        binding.descriptionText.text = HtmlCompat.fromHtml(
            getString(R.string.social_login_description), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        // These keys match the ones written by newInstance; a missing loginType falls back to 0.
        from = arguments?.getString("from", "")
        loginType = arguments?.getInt(loginTypeKey, 0) ?: 0

        binding.titleText.text = if (StringUtils.isEqual("image", from)) {
            getString(R.string.social_login_title_image)
        } else {
            getString(R.string.social_login_title)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoginClicks()
    }

    /**
     * Null info shows nothing. For type "gg", code "7" and message "x", the body reads "gg : 7"
     * followed by "[x]" on a second line. The dialog cannot be cancelled and has only a confirm
     * button.
     */
    fun showErrorDialog(info: SnsErrorInfo?) {
        if (info == null) {
            return
        }
        val context = requireActivity()
        val errorMessage =
            "${info.snsType} : ${info.snsErrorCode}\n[${info.snsMessage}]"
        DialogHelper.wrap(MaterialDialog.Builder(context))
            .title(context.getString(R.string.social_login_error_title, info.snsName))
            .content(errorMessage)
            .cancelable(false)
            .positiveText(R.string.confirm)
            .positiveColor(ContextCompat.getColor(context, R.color.dialog_positive))
            .onPositive { materialDialog, dialogAction -> acceptDialog(materialDialog, dialogAction) }
            .build()
            .show()
    }

    private fun acceptDialog(dialog: MaterialDialog, action: DialogAction) {
        // Nothing to do on confirm
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by all instances and each newInstance call
         * replaces it.
         */
        private var listener: LoginCallback? = null

        private val loginTypeKey = "loginType"

        /**
         * A null loginType is stored as 0; the callback goes into the shared listener rather than
         * into the arguments.
         */
        fun newInstance(
            loginType: Int?, callback: LoginCallback, from: String?
        ): PopupSocialLoginFragment {
            val f = PopupSocialLoginFragment()
            val args = Bundle()
            args.putInt(loginTypeKey, loginType ?: 0)
            args.putString("from", from)
            f.arguments = args
            listener = callback
            return f
        }
    }
}
