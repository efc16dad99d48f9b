/*
 * Account and sync settings screen that shows the profile row and logout controls only while the
 * view model reports a login, and turns a tap on the sync row into a login prompt, a permission
 * request or a network sync. refreshUi recomputes visibility and labels from the view model, and
 * it runs on start, after an OK activity result, after a sync finishes and after a login. A sync
 * goes through the application's sync controller behind a progress dialog, and its callback closes
 * the dialog and reports the outcome. Logout clears Firestore persistence, the analytics identity
 * and the auth sessions, then finishes the host activity with a result flag.
 */
package com.alvefen.memowidget.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.core.activities.BaseDatabindingFragment
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivityNavigator
import unnamed.AnalyticsEvents
import unnamed.AnalyticsTracker2
import unnamed.DialogHelper
import unnamed.DialogV2Factory
import unnamed.FirestoreManager
import unnamed.LoginCallback
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.NetworkUtils
import unnamed.R
import unnamed.SessionManager
import unnamed.SettingSyncBinding
import com.alvefen.memowidget.viewmodels.SettingViewModel
import unnamed.SnackbarMessage
import unnamed.TaskQueue
import unnamed.ViewUtils

@AndroidEntryPoint
class SettingSyncFragment : Hilt_SettingSyncFragment(), View.OnClickListener {

    private val viewModel: SettingViewModel by viewModels()

    @Inject lateinit var loginUtil: SessionManager
    @Inject lateinit var firestoreManager: FirestoreManager

    private lateinit var binding: SettingSyncBinding

    private var mPopupLogin: PopupSocialLoginFragment? = null

    /**
     * Syncing only counts while logged in, so a logged-out user always sees the plain synchronize
     * label; the sync row's divider is hidden while a sync runs.
     */
    fun refreshUi() {
        val hasMemberProfile = viewModel.isLoggedIn()
        val isSyncing = hasMemberProfile && viewModel.isSyncing
        ViewUtils.setVisible(binding.profileRow, hasMemberProfile)
        ViewUtils.setVisible(binding.logoutContainer, hasMemberProfile)
        if (hasMemberProfile) {
            bindSettingRow(binding.profileRow, getString(viewModel.titleRes), viewModel.iconRes)
        }
        // Passing 0 as the icon makes bindSettingRow hide the sync row's icon.
        bindSettingRow(
                binding.syncRow,
                getString(if (isSyncing) R.string.syncIng else R.string.labelSynchronize),
                0
        )
        ViewUtils.setVisible(binding.syncRow.findViewById<View>(R.id.settingRowDivider), !isSyncing)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the login popup, if one was created, so it can complete its
        // sign-in flow; the UI refreshes only on RESULT_OK, including when returning from the
        // account screen.
        mPopupLogin?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            refreshUi()
        }
    }

    override fun onBindData() {
        binding.viewModel = viewModel
        viewModel.setAnalytics(analyticsManager)
        binding.accountRow.setOnClickListener { goSetting(it) }
        binding.syncRow.setOnClickListener { onSyncClick() }
        binding.logoutRow.setOnClickListener { showLogoutDialog() }

        trackingScreen("account")
    }

    override fun onBindLayout(view: View?) {
        setToolbar(R.string.titleAccountSync, true, false)

        // These titles go into settingRowTitle, while refreshUi writes settingRowLabel, so the
        // static titles and the dynamic labels do not overwrite each other.
        setRowTitle(binding.profileRow, R.string.titleUpgradePremiumShort)
        setRowTitle(binding.syncRow, R.string.titleSynchronize)

        viewModel.setAnalytics(analyticsManager)
    }

    override fun onClick(view: View?) {
    }

    private fun showLogoutDialog() {
        // The trailing lambda runs performLogout only when the user confirms.
        DialogV2Factory.showConfirmDialog(
                requireActivity(),
                getString(R.string.labelLogout),
                getString(R.string.titleLogoutConfirm),
                getString(R.string.labelLogout),
                getString(R.string.btnCancel),
        ) { performLogout() }
    }

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.setting_sync, container, false)
        return binding.root
    }

    fun goSetting(view: View) {
        // Request code 201; the result comes back through onActivityResult, which refreshes the
        // rows on RESULT_OK.
        ActivityNavigator.startForResult(
            requireActivity(),
            SettingAccountFragment::class.java,
            201,
            null
        )
    }

    override fun onStart() {
        super.onStart()
        refreshUi()
    }

    private fun performLogout() {
        // Does nothing when no user is logged in.
        if (!viewModel.isLoggedIn()) return

        firestoreManager.clearPersistence()

        // Tracks the logout action, re-initialises the tracker, logs log_out and resets the user
        // property.
        trackingAction(AnalyticsEvents.logoutAction)
        AnalyticsTracker2.INSTANCE.initialize(requireActivity())
        AnalyticsTracker2.INSTANCE.logEvent("log_out", null)
        AnalyticsTracker2.INSTANCE.setUserProperty("")

        // Firebase signOut is called only when a Firebase user is present; the app session is
        // ended separately through loginUtil.
        if (FirebaseAuth.getInstance().currentUser != null) {
            FirebaseAuth.getInstance().signOut()
        }
        loginUtil.signOut2()
        (activity?.application as? MemoWidgetApplication)?.syncController?.unregisterMemoSnapshotListener()

        // The caller can read result_extra_logout_completed from the OK result to learn that
        // logout finished.
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().putExtra("result_extra_logout_completed", true)
        )
        requireActivity().finish()
    }

    companion object {
        /**
         * A null bundle leaves arguments unset.
         */
        fun newInstance(bundle: Bundle?): SettingSyncFragment {
            val sc = SettingSyncFragment()
            if (bundle != null) sc.arguments = bundle
            return sc
        }
    }

    /**
     * The checks run in order: a running sync ignores the tap, then login, then permission, then
     * sync; each earlier gate returns, so one tap triggers at most one of these actions.
     */
    private fun onSyncClick() {
        if (viewModel.isSyncing) return
        if (!viewModel.isLoggedIn()) {
            showPopupForLogin()
            return
        }
        if (!viewModel.hasPermission) {
            viewModel.requestPermission(requireActivity())
            return
        }
        doSync()
    }

    private fun doSync() {
        // Without a MemoWidgetApplication or its sync controller, the tap silently does nothing.
        val syncController = (activity?.application as? MemoWidgetApplication)?.syncController
            ?: return

        // When offline, an error dialog with the same message as a failed sync is shown, and no
        // progress dialog opens.
        if (!NetworkUtils.isConnected(requireContext())) {
            DialogHelper.applyTheme(MaterialDialog.Builder(requireContext()))
                .content(R.string.errCommDataFormatFault)
                .positiveText(R.string.btnOk)
                .show()
            return
        }

        showIntermediateProgressDialog()
        syncController.refreshSyncState(true) { isSuccess -> onSyncResult(isSuccess) }
    }

    private fun onSyncResult(isSuccess: Boolean) {
        // The callback can arrive after the fragment is detached; returning early avoids
        // requireContext throwing.
        if (!isAdded) return
        hideProgressLoading()
        val msgId = if (isSuccess) R.string.labelSyncSuccess else R.string.errCommDataFormatFault
        DialogHelper.applyTheme(MaterialDialog.Builder(requireContext()))
            .content(msgId)
            .positiveText(R.string.btnOk)
            .show()
        refreshUi()
    }

    private fun showPopupForLogin() {
        // Kept in mPopupLogin so onActivityResult can forward results to it.
        mPopupLogin = PopupSocialLoginFragment.newInstance(
            0,
            object : LoginCallback {
                override fun onLoginFailed() {
                    if (!isAdded) return
                    DialogHelper.applyTheme(MaterialDialog.Builder(requireContext()))
                        .content(R.string.popupLoginFailDesc)
                        .positiveText(R.string.btnOk)
                        .show()
                }

                override fun onLoginResult(success: Boolean) {
                    if (!isAdded) return
                    // Premium accounts see the sync-success text and others see login-completed;
                    // the snackbar is queued through TaskQueue instead of being shown directly.
                    val labelResId = if (loginUtil.isPremiumAccount()) R.string.labelSyncSuccess else R.string.titleLoginCompleted
                    TaskQueue.getInstance().enqueue(SnackbarMessage(requireActivity(), getString(labelResId)) { })
                    refreshUi()
                }
            },
            "settingSync"
        )
        try {
            // Any exception from show is swallowed, so the popup may just not appear.
            mPopupLogin!!.show(requireFragmentManager(), "login")
        } catch (ignored: Exception) {
        }
    }

    private fun setRowTitle(row: View, titleResId: Int) {
        row.findViewById<TextView>(R.id.settingRowTitle).setText(titleResId)
    }

    private fun bindSettingRow(row: View, title: String, iconResId: Int) {
        val titleView: TextView = row.findViewById(R.id.settingRowLabel)
        titleView.text = title
        titleView.visibility = View.VISIBLE

        val iconView: android.widget.ImageView = row.findViewById(R.id.settingRowIcon)
        // An icon id of 0 leaves the image unchanged and hides the icon view.
        if (iconResId != 0) {
            iconView.setImageResource(iconResId)
        }
        ViewUtils.setVisible(iconView, iconResId != 0)
    }
}
