/*
 * Runs the app's settings screen: it inflates the settings layout, labels every header and row,
 * mirrors stored preferences and system permission states into the row switches, and sends row
 * taps through one onClick dispatcher. Row switches never keep a change on their own, because
 * setupRow reverts each toggle and replays it as a row click, so onClick makes every change and
 * the matching update method then re-reads the stored value. Turning on the overlay is a chain: a
 * phone-state permission request, the system overlay screen (request code 101, picked up in
 * onActivityResult), and then a notification permission request. Backup and restore go through a
 * DriveBackupHelper created on first use, whose callback object drives one shared progress dialog.
 * The support row gathers a network status snapshot, capped at 3 seconds, before it opens the mail
 * composer.
 */
package com.alvefen.memowidget.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alvefen.memowidget.core.data.BaseResult
import com.alvefen.memowidget.core.dialog.NotificationListenerPermissionBottomSheet
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.alvefen.memowidget.core.widget.SwitchV2View
import com.alvefen.memowidget.notice.FirestoreNoticeListFragment
import com.alvefen.memowidget.notification.MemoNotificationManager
import com.alvefen.memowidget.ui.login.PopupSocialLoginFragment
import com.alvefen.memowidget.viewmodels.SettingViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.safedk.android.utils.Logger
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.time.Duration
import java.time.Instant
import java.util.Objects
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AccountTask
import unnamed.ActivityNavigator
import unnamed.AppPreferences
import unnamed.AppVersionProvider
import unnamed.AuthService
import unnamed.ConnectivityChecker
import unnamed.ConsentHelper
import unnamed.CrashLogger
import unnamed.DateFormatter
import unnamed.DebugLog
import unnamed.DeepLinkLauncher
import unnamed.DeviceApi
import unnamed.DialogHelper
import unnamed.DriveBackupHelper
import unnamed.FirestoreManager
import unnamed.FirstScreenManager
import unnamed.FragmentSettingBinding
import unnamed.LoginCallback
import unnamed.MemoWidgetPrefs
import unnamed.NetworkUtils
import unnamed.ResourceIds
import unnamed.ServerTimeClient
import unnamed.SessionManager
import unnamed.SnackbarMessage
import unnamed.TaskQueue
import unnamed.SocialLoginViewModel
import unnamed.StringRes
import unnamed.ViewIds
import unnamed.SupportMailUtil
import unnamed.SyncDeviceHelper
import unnamed.SyncHelper
import unnamed.SystemStatusItem
import unnamed.ViewUtils
import unnamed.WidgetLayouts

class SettingFragment constructor() : Hilt_SettingFragment(), View.OnClickListener {
    /**
     * When true, the next setLoading callback consumes it. If the helper is not loading, it starts
     * a backup sign-in; if it is loading, it shows a completion dialog. Either branch resets the
     * flag to false.
     */
    private var awaitingConsent: Boolean = false
    private lateinit var binding: FragmentSettingBinding

    /** The row that opens the passcode lock's settings; the generated binding has no field for it. */
    private val pinLockRow: View get() = binding.root.findViewById(ViewIds.pinLockRow)
    /**
     * Null until showSupportDialog builds it. The callback methods and the restore and retry
     * handlers dereference it with !!, so they depend on showSupportDialog having run first.
     */
    private var billingManager: DriveBackupHelper? = null
    /**
     * Kept so that onActivityResult can pass sign-in results on to the popup after it has been
     * shown.
     */
    private var loginPopup: PopupSocialLoginFragment? = null

    @Inject
    lateinit var loginUtil: AuthService
    /**
     * Built at the end of showSupportDialog and shared by the restore and retry handlers, which
     * show it, and by the backup callbacks, which dismiss it.
     */
    private var progressDialog: MaterialDialog? = null
    /**
     * When true, the next setLoading call shows a restore confirmation dialog and resets the flag.
     */
    private var progressShowing: Boolean = false
    private val settingViewModel: SettingViewModel by viewModels()
    private val supportViewModel: SocialLoginViewModel by viewModels()
    /**
     * Set just before the user is sent to the overlay settings screen. onActivityResult applies
     * the overlay change for code 101 only while this is set. The phone-permission dialog also
     * skips its Dexter request while it is true.
     */
    private var waitingForOverlay: Boolean = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. On a grant, memo notifications are posted 300 ms later; a denial
     * does nothing.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // 알림 권한 허용됨, 알림 표시
                view?.postDelayed({ memoNotificationManager.showAllMemoNotifications() }, 300)
            }
        }

    @Inject
    lateinit var memoNotificationManager: MemoNotificationManager

    @Inject
    lateinit var firestoreManager: FirestoreManager

    @Inject
    lateinit var firstScreenManager: FirstScreenManager

    // Named so that Java reaches it as SettingFragment.companion (CommonFragmentActivity).
    companion object companion {
        /**
         * A null bundle leaves arguments unset rather than assigning an empty bundle.
         */
        fun newInstance(bundle: Bundle?): SettingFragment =
            SettingFragment().apply {
                if (bundle != null) {
                    arguments = bundle
                }
            }
    }

    /**
     * On API 33 and above, the system request is shown only when POST_NOTIFICATIONS is not already
     * granted (0 is PackageManager.PERMISSION_GRANTED). Every granted path ends in the same 300 ms
     * delayed post, and nothing is posted if the view is already gone.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (!ContextCompat.
                checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS")
                    .equals(
                        0
                    )
            ) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                view?.postDelayed({ memoNotificationManager.showAllMemoNotifications() }, 300);
            }
        } else {
            // Android 13 미만에서는 바로 호출
            view?.postDelayed({ memoNotificationManager.showAllMemoNotifications() }, 300);

        }
    }


    /**
     * The overlay preference drives both the overlay switch and the battery row's dimming. The
     * battery row goes to half alpha while the overlay is off, the same case in which
     * requestIgnoreBatteryOptimization returns without acting.
     */
    private fun updateBatterySwitch() {
        // 1. 오버레이 활성화 여부
        val batteryOptimizationIgnored = AppPreferences.isOverlayEnabled(requireContext())

        // 2. 바인딩을 이용한 스위치 상태 업데이트
        binding.overlayRow.also {
            it.findSwitch().setChecked(batteryOptimizationIgnored)
        }

        // 3. 알파 설정 (시각적 효과)
        if (batteryOptimizationIgnored) {
            binding.batteryRow.alpha = 1.0f
        } else {
            binding.batteryRow.alpha = 0.5f
        }

    }

    /**
     * If overlay drawing is not yet allowed, it opens the system screen for this package with
     * request code 101 and returns without calling onGranted. That flow resumes in
     * onActivityResult instead. When the permission is already held, onGranted runs at once.
     */
    private fun checkOverlayPermission(onGranted: () -> Unit) {
        if (!Settings.canDrawOverlays(activity)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${requireActivity().packageName}")
            )
            startActivityForResult(intent, 101) // startActivityForResult로 실행
            return
        }
        onGranted()
    }


    private fun updateAlarmSwitch() {
        val isAlarmEnabled = MemoWidgetPrefs.isAlarmEnabled(requireContext())
        binding.alarmRow.also {
            it.findSwitch().setChecked(isAlarmEnabled)
        }

    }

    /**
     * On devices where NetworkUtils.isSamsung is true, the whole screen-awake section is hidden
     * and its switch is left untouched.
     */
    private fun updateScreenStatusSwitch() {
        val screenStatus = NetworkUtils.isSamsung
        if (screenStatus) {
            binding.screenAwakeLayout.visibility = View.GONE
        } else {
            binding.screenAwakeLayout.visibility = View.VISIBLE
            val isEnabled = settingViewModel.isScreenAwakeEnabled(requireContext())
            binding.screenAwakeRow.also { settingItem ->
                settingItem.findSwitch().setChecked(isEnabled)
            }
        }
    }

    /**
     * Picks one of three paths. If the overlay preference is already on and enable is true, it
     * toggles straight away. If READ_PHONE_STATE is granted and overlay drawing is allowed, it
     * also toggles straight away. Otherwise it shows an explanation dialog, and only OK continues;
     * cancel does nothing.
     */
    private fun checkPhonePermission(enable: Boolean) {
        val phonePermission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_PHONE_STATE
        )
        val phonePermissionEnabled = phonePermission == PackageManager.PERMISSION_GRANTED

        if (AppPreferences.isOverlayEnabled(requireActivity()) && enable) {
            applyOverlayPermission(enable)
        } else if (phonePermissionEnabled && Settings.canDrawOverlays(requireActivity())) {
            applyOverlayPermission(enable);
        } else {
            SyncHelper.showRequestPhonePermissionDialog(
                requireActivity(),
                { _, _ ->
                    if (!phonePermissionEnabled && !waitingForOverlay) {
                        // Asks for READ_PHONE_STATE through Dexter. Only a full grant moves on to
                        // the overlay check, so a denial leaves the preference and the switch
                        // unchanged.
                        Dexter.withContext(requireActivity())
                            .withPermissions(Manifest.permission.READ_PHONE_STATE)
                            .withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                    if (report.areAllPermissionsGranted()) {
                                        // 권한 모두 허용됨
                                        waitingForOverlay = true
                                        checkOverlayPermission {
                                            applyOverlayPermission(enable)
                                        }
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: MutableList<PermissionRequest>,
                                    token: PermissionToken,
                                ) {
                                    // Continuing the request lets the system dialog appear again
                                    // without any custom rationale screen.
                                    token.continuePermissionRequest()
                                }
                            }).check()
                    } else {
                        // Reached when the phone permission is already granted or an overlay round
                        // trip is already pending; it goes straight to the overlay check.
                        waitingForOverlay = true
                        checkOverlayPermission {
                            applyOverlayPermission(enable)
                        }
                    }
                },
                StringRes.cancel,
                { _, _ ->
                })
        }
    }

    /**
     * Receives progress and results from DriveBackupHelper. Each result callback returns early
     * when the fragment is no longer added, since requireContext and getString would throw after
     * detach.
     */
    private val billingListener: DriveBackupHelper.BackupCallback =
        object : DriveBackupHelper.BackupCallback {
            override fun setLoading(isLoading: Boolean) {
                // The confirm button starts a restore sign-in and the cancel button dismisses the
                // progress dialog if it is showing. The flag is reset after the dialog is shown,
                // so the prompt appears only once.
                if (progressShowing) {
                    DialogHelper.applyStyle(MaterialDialog.Builder(requireContext()))
                        .content(StringRes.restore_confirm)
                        .positiveText(StringRes.ok)
                        .negativeText(StringRes.cancel)
                        .onPositive { _, _ ->
                            billingManager!!.startRestoreSignIn()
                        }
                        .onNegative { _, _ ->
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                        .show()
                    progressShowing = false
                }

                // The first branch resets awaitingConsent, so the second branch can never run in
                // the same call. For example, awaitingConsent true with isLoading false starts a
                // backup sign-in and skips the completion dialog.
                if (awaitingConsent && !isLoading) {
                    billingManager!!.startBackupSignIn()
                    awaitingConsent = false
                }

                if (awaitingConsent && isLoading) {
                    DialogHelper.applyStyle(MaterialDialog.Builder(requireContext()))
                        .content(StringRes.task_complete)
                        .positiveText(StringRes.ok)
                        .onPositive { _, _ ->
                        }
                        .show()
                    awaitingConsent = false
                }
            }

            override fun onSignInCancelled() {
                if (!isAdded) return
                // The progress dialog must already exist here; it is built by showSupportDialog.
                progressDialog!!.dismiss()
                DialogHelper.applyStyle(MaterialDialog.Builder(requireContext()))
                    .content(StringRes.sign_in_cancelled)
                    .positiveText(StringRes.ok)
                    .show()
            }

            override fun onSignInError(errorCode: Int) {
                if (!isAdded) return
                progressDialog!!.dismiss()
                var message = getString(StringRes.drive_error)
                // Only code 2001 adds the quota suffix to the drive_error text. Any other code
                // shows the plain message.
                if (errorCode == 2001) {
                    message += "(GoogleDrive Quota Exceeded)"
                }
                DialogHelper.applyStyle(MaterialDialog.Builder(requireContext()))
                    .content(message)
                    .positiveText(StringRes.ok)
                    .show()
            }

            override fun onRestoreComplete() {
                if (!isAdded) return
                progressDialog!!.dismiss()
                DialogHelper.applyStyle(
                    MaterialDialog.Builder(
                        requireContext()
                    )
                )
                    .content(StringRes.task_complete)
                    .positiveText(StringRes.ok)
                    .show()
            }

            override fun onRestoreCount(count: Int) {
                if (!isAdded) return
                // Shows the restored count, dismisses the progress dialog and re-posts the memo
                // notifications. For a logged-in user it then forces a Firestore refresh behind a
                // second loading indicator, which is hidden when onComplete fires.
                val message = this@SettingFragment.getString(StringRes.restored_count, count)
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                this@SettingFragment.progressDialog!!.dismiss()
                this@SettingFragment.memoNotificationManager.showAllMemoNotifications()

                if (loginUtil.isLoggedIn()) {
                    showIntermediateProgressDialog()
                    supportViewModel.forceUpdateFirestoreData(requireContext(),
                        object : SocialLoginViewModel.ActionCallback {
                            override fun onComplete() {
                                hideProgressLoading()
                            }
                        })
                }
            }

            override fun onRequestFailed(error: Int) {
                if (!isAdded) return
                // The error code is formatted into the drive_count string, shown as a long toast,
                // and the progress dialog is dismissed.
                val message = getString(StringRes.drive_count, error)
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                progressDialog!!.dismiss()
            }
        }

    private fun updateConflictMemoVisibility() {
        // Launched in the view lifecycle scope so the count query is cancelled if the view is
        // destroyed. The conflict row is shown only when the count is above zero.
        viewLifecycleOwner.lifecycleScope.launch {
            val count = settingViewModel.getConflictMemoCount()
            binding.run {
                conflictMemoRow.also {
                    ViewUtils.setVisible(it, count > 0)
                }
            }
        }
    }

    private fun updateNotificationListenerSwitch() {
        val packageName = requireContext().packageName
        // The switch is on exactly when this app's package is among the enabled notification
        // listener packages.
        val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(requireContext())
        val isListenerEnabled = enabledPackages.contains(packageName)

        binding.notificationListenerRow.findSwitch().setChecked(isListenerEnabled)

    }

    private fun registerNotificationResultListener() {
        // Bound to viewLifecycleOwner, so the listener is removed with the view. Only a
        // "BUNDLE_OK" item opens the system listener settings for this package; any other value or
        // a missing value is ignored.
        parentFragmentManager.setFragmentResultListener(
            "PERMISSION_ACTION_NOTIFICATION_LISTENER_SETTINGS",
            viewLifecycleOwner
        ) { _, bundle ->
            when (bundle.getString("BUNDLE_ITEM_NAME")) {
                "BUNDLE_OK" -> {
                    val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        requireContext().packageName
                    )
                    startActivity(intent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to the backup helper first, then to super, then to the login popup. Each
        // of them gets every request code and filters by code on its own side.
        billingManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        loginPopup?.onActivityResult(requestCode, resultCode, data)

        // Code 101 matches the overlay settings request from checkOverlayPermission. The change is
        // applied only if the user actually granted overlay drawing while a request was pending.
        if (requestCode == 0x65) { // 101
            if (waitingForOverlay && Settings.canDrawOverlays(requireContext())) {
                applyOverlayPermission(true)
            }
            DebugLog.debug("TAG", "::resultCode=$resultCode")
        }

        // A successful result carrying the logout flag queues a logout snackbar on the shared
        // TaskQueue rather than showing it directly.
        if (requestCode == 0xca && resultCode == Activity.RESULT_OK) { // 202
            if (data?.getBooleanExtra("result_extra_logout_completed", false) == true) {
                val dialog = SnackbarMessage(
                    context = Objects.requireNonNull(requireActivity()),
                    message = Objects.requireNonNull(getString(StringRes.logout_completed)),
                ) { }
                TaskQueue.getInstance().enqueue(dialog)
            }
        }
    }

    override fun onBindData() {
        // Gives the layout its view model and analytics, makes the section layout visible and
        // records the screen view.
        binding.setViewModel(this.settingViewModel)
        this.settingViewModel.setAnalytics(analyticsManager)
        showSectionLayout()
        trackingScreen("setting")
    }

    override fun onBindLayout(view: View?) {
        setToolbar(StringRes.settings, true, false)
        // Setup rows
        setupHeader(binding.generalHeader, StringRes.general_header)
        setupHeader(binding.notificationHeader, StringRes.notification_header)
        setupHeader(binding.displayHeader, StringRes.display_header)
        setupHeader(binding.backupHeader, StringRes.backup_header)
        setupHeader(binding.accountHeader, StringRes.account_header)
        setupHeader(binding.supportHeader, StringRes.support_header)
        setupHeader(binding.screenHeader, StringRes.screen_awake)
        setupHeader(binding.infoHeader, StringRes.info_header)
        setupHeader(binding.etcHeader, StringRes.etc_header)
        // Each setupRow call takes switch visibility, arrow visibility, a title and an optional
        // subtitle; a subtitle id of 0 hides the subtitle.
        setupRow(binding.accountRow, false, true, StringRes.account, 0)
        setupRow(binding.conflictMemoRow, false, true, StringRes.conflict_memos, 0)
        setupRow(binding.subscriptionRow, false, true, StringRes.subscription, StringRes.subscription_description)
        setupRow(binding.alarmRow, true, false, StringRes.alarm, StringRes.alarm_description)
        setupRow(binding.overlayRow, true, false, StringRes.overlay, 0)
        setupRow(binding.batteryRow, false, true, StringRes.battery_optimization, 0)
        setupRow(binding.notificationListenerRow, true, false, StringRes.notification_listener, StringRes.notification_listener_description)
        setupRow(binding.backupRow, false, true, StringRes.backup, 0)
        setupRow(binding.screenAwakeRow, true, false, StringRes.screen_awake, 0)
        setupRow(pinLockRow, false, true, StringRes.passcode_title, 0)
        setupRow(binding.reviewRow, false, true, StringRes.review, 0)
        setupRow(binding.noticeRow, false, true, StringRes.notice, 0)
        setupRow(binding.accountSyncRow, false, true, StringRes.account_sync, 0)
        setupRow(binding.accountDataRow, false, true, StringRes.account_data, 0)

        // 사용할 수 없으면 계정 데이터 관련 행 숨김
        if (!SyncDeviceHelper.isBackupAvailable()) {
            binding.accountDataRow.run {
                ViewUtils.setVisible(this, false)
            }
            binding.accountSyncRow.run {
                ViewUtils.setVisible(this, false)
            }
        }


        setupRow(binding.supportRow, false, true, StringRes.support, 0)
        setupRow(binding.helpRow, false, true, StringRes.help, 0)
        // The debug section is visible only when the debug-mode preference is set.
        binding.debugLayout.run {
            ViewUtils.setVisible(this, MemoWidgetPrefs.isDebugMode(requireContext()))
        }

        val version = AppVersionProvider.getVersionName(requireContext())
        val buildNumber = AppVersionProvider.getVersionCode(requireContext())
        binding.versionText.also {
            // Shows the version name followed by the build number in parentheses, for example a
            // name of 2.3.1 and code 45 gives "2.3.1(45)".
            it.text = "$version($buildNumber)"
        }

        val isGdprArea = ConsentHelper.isGdprArea(requireActivity())
        // The label matches what onClick does for privacyText: privacy options inside the GDPR
        // area, and the privacy policy outside it.
        if (isGdprArea) {
            binding.privacyText.text = getString(StringRes.privacy_options)
        } else {
            binding.privacyText.text = getString(StringRes.privacy_policy)
        }



        settingViewModel.setAnalytics(analyticsManager)

        // Brings the switches in line with the stored preferences before the click listeners are
        // attached.
        updateScreenStatusSwitch()

        updateAlarmSwitch()

        updateBatterySwitch()

        binding.alarmRow.setOnClickListener(this)
        binding.notificationListenerRow.setOnClickListener(this)
        binding.overlayRow.setOnClickListener(this)
        binding.batteryRow.setOnClickListener(this)
        binding.backupRow.setOnClickListener(this)
        binding.accountSyncRow.setOnClickListener(this)
        binding.accountDataRow.setOnClickListener(this)
        binding.supportRow.setOnClickListener(this)
        // A long press opens the support mail right away, without the status snapshot that a
        // normal tap collects.
        binding.supportRow.setOnLongClickListener { _ ->
            SupportMailUtil.instance.launchSupportEmail(requireContext())
            true
        }
        binding.reviewRow.setOnClickListener(this)
        binding.screenAwakeRow.setOnClickListener(this)
        pinLockRow.setOnClickListener(this)
        binding.infoHeader.setOnClickListener(this)
        binding.accountRow.setOnClickListener(this)
        binding.conflictMemoRow.setOnClickListener(this)
        binding.noticeRow.setOnClickListener(this)
        binding.helpRow.setOnClickListener(this)
        binding.privacyText.setOnClickListener(this)
        binding.termsText.setOnClickListener(this)
        binding.licenseText.setOnClickListener(this)
        binding.subscriptionRow.setOnClickListener(this)


        // The result listener is registered here, with the view, because it is scoped to
        // viewLifecycleOwner.
        registerNotificationResultListener()
        updateNotificationListenerSwitch()
    }

    override fun onClick(buttonView: View?) {
        // Matches the tapped view's id against the row ids. Any id not listed, such as a tap on
        // infoHeader, falls into the empty else branch.
        when (buttonView?.id) {
            binding.subscriptionRow.id -> {
                ActivityNavigator.openActivity(requireActivity(), SubscriptionFragment::class.java, 30312);
            }

            binding.alarmRow.id -> {
                // After the view model toggles the push setting, the switch is re-read from the
                // preference instead of being flipped locally.
                settingViewModel.togglePushEnabled(buttonView!!)
                updateAlarmSwitch()
            }

            binding.notificationListenerRow.id -> {
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                intent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    requireContext().packageName
                )
                val packageName = requireContext().packageName
                val enabledPackages =
                    NotificationManagerCompat.getEnabledListenerPackages(requireContext())
                val isListenerEnabled = enabledPackages.contains(packageName)
                // If the listener is already enabled, the system settings open directly. Otherwise
                // the bottom sheet explains first, and its OK result is handled by
                // registerNotificationResultListener.
                if (isListenerEnabled) { // 이미 활성화 되어있다면
                    startActivity(intent)
                } else {
                    NotificationListenerPermissionBottomSheet()
                        .show(requireActivity().supportFragmentManager, "PERMISSION_ACTION_NOTIFICATION_LISTENER_SETTINGS")
                }
            }

            binding.overlayRow.id -> {
                // The argument is always true; the new state comes from the stored preference
                // inside applyOverlayPermission.
                checkPhonePermission(true)
            }

            binding.batteryRow.id -> {
                // Does nothing while the overlay preference is off.
                requestIgnoreBatteryOptimization(requireActivity())
            }

            binding.backupRow.id -> {
                showSupportDialog()
            }

            binding.accountSyncRow.id -> {
                settingViewModel.openSyncSettings(requireActivity())
            }

            binding.accountDataRow.id -> {
                settingViewModel.onAccountDataClick(buttonView)
            }

            binding.supportRow.id -> {
                showIntermediateProgressDialog()
                // 시스템 상태를 조회한 뒤 문의 메일 작성
                CoroutineScope(Dispatchers.Main).launch {
                    val systemStatus = try {
                        getSupportSystemStatusItemSafely()
                    } finally {
                        hideProgressLoading()
                    }
                    if (!isAdded) return@launch
                    SupportMailUtil.instance.launchSupportEmailWithText(
                        requireContext(),
                        systemStatus.describe()
                    )
                }
            }

            binding.screenAwakeRow.id -> {
                // Writes the inverted value, then sets the switch from that same inverted value
                // without reading the preference again.
                val screenStatus = settingViewModel.isScreenAwakeEnabled(requireContext())
                settingViewModel.setScreenAwakeEnabled(requireContext(), !screenStatus)
                binding.screenAwakeRow.also {
                    it.findSwitch().also { switch ->
                        switch.setChecked(!(screenStatus))
                    }
                }
            }

            binding.reviewRow.id -> {
                settingViewModel.openReview(requireActivity())
            }

            pinLockRow.id -> {
                settingViewModel.openPinLockSettings(requireActivity())
            }

            binding.accountRow.id -> {
                // A logged-out user gets the social login popup; a logged-in user opens the
                // account screen.
                if (!settingViewModel.isLoggedIn()) {
                    showSocialLogin()
                } else {
                    settingViewModel.openAccount(requireActivity())
                }
            }

            binding.conflictMemoRow.id -> {
                ActivityNavigator.openConflictMemos(requireActivity())
            }

            binding.noticeRow.id -> {
                ActivityNavigator.openActivity(requireActivity(), FirestoreNoticeListFragment::class.java, 30311);
            }

            binding.helpRow.id -> {
                settingViewModel.openHelp(requireActivity())
            }

            binding.termsText.id -> {
                settingViewModel.openTerms(requireActivity())
            }

            binding.privacyText.id -> {
                // The GDPR-area check runs again on each tap, so the action follows the current
                // consent area.
                if (ConsentHelper.isGdprArea(requireActivity())) {
                    ConsentHelper.showPrivacyOptions(requireActivity())
                } else {
                    settingViewModel.openPrivacyPolicy(requireActivity())
                }
            }

            binding.licenseText.id -> {
                settingViewModel.openLicenses(requireActivity())
            }

            else -> {
            }
        }
    }

    override fun onResume() {
        // The listener switch and the conflict row are refreshed on every resume, which picks up
        // changes the user made in system settings or other screens.
        super.onResume()
        showSectionLayout()
        updateNotificationListenerSwitch()
        updateConflictMemoVisibility()
    }

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        // Every other method reads the lateinit binding, so this inflation must run before them,
        // or the property access throws.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            WidgetLayouts.fragment_setting,
            container,
            false
        ) as FragmentSettingBinding
        return binding.root
    }


    private fun showSectionLayout() {
        binding.sectionLayout.run {
            ViewUtils.setVisible(this, true)
        }
    }

    /**
     * Returns the absolute gap between server and local time in whole minutes, truncated. For
     * example, a server time of 1,000,000 ms and a local time of 1,150,000 ms give 150,000 ms,
     * which is 2 minutes. It returns null when no server time arrives or the fetch throws.
     */
    private fun getServerTimeDifferenceMinutes(context: Context): Long? {
        return try {
            val serverTime = ServerTimeClient.fetchServerTime(context)
            if (serverTime != null) {
                Duration.between(
                    Instant.ofEpochMilli(serverTime.toLong()),
                    Instant.ofEpochMilli(System.currentTimeMillis())
                ).abs().toMinutes()
            } else {
                null
            }
        } catch (e: Exception) {
            CrashLogger.log("support server time difference error: " + e.javaClass.simpleName)
            CrashLogger.logException(e)
            null
        }
    }

    private suspend fun getSupportSystemStatusItem(context: Context): SystemStatusItem {
        // If there is no connectivity manager, active network or capabilities, every transport and
        // the internet capability are reported as false. The reachability checks and the server
        // time fetch run after that either way.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network)
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        val isVpn = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        val isCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        val internetReachable = ConnectivityChecker.isInternetReachable()
        val firestoreReachable = firestoreManager.isReachable()
        val serverTimeDiff = getServerTimeDifferenceMinutes(context)
        val item = SystemStatusItem()
        item.cellular = isCellular
        item.wifi = isWifi
        item.vpn = isVpn
        item.internetCapability = hasInternet
        item.internetReachable = internetReachable
        item.firestoreReachable = firestoreReachable
        item.serverTimeDiffMinutes = serverTimeDiff
        return item
    }

    // 3초 안에 끝나지 않거나 실패하면 빈 상태 항목 반환
    private suspend fun getSupportSystemStatusItemSafely(): SystemStatusItem {
        // The application context is taken before switching threads, because requireContext throws
        // once the fragment is detached. A timeout makes withTimeoutOrNull return null, and that
        // null maps to an empty status item.
        return try {
            val appContext = requireContext().applicationContext
            val item = withTimeoutOrNull(3000L) {
                withContext(Dispatchers.IO) {
                    getSupportSystemStatusItem(appContext)
                }
            }
            if (item == null) {
                CrashLogger.log("support network status timeout")
                SystemStatusItem()
            } else {
                item
            }
        } catch (e: CancellationException) {
            CrashLogger.log("support network status cancelled")
            CrashLogger.logException(e)
            SystemStatusItem()
        } catch (e: Exception) {
            CrashLogger.log("support network status error: " + e.javaClass.simpleName)
            CrashLogger.logException(e)
            SystemStatusItem()
        }
    }

    fun showSupportDialog() {
        try {
            // The helper is created once and reused on later opens. If construction throws, the
            // error is logged and the method returns before showing anything.
            if (billingManager == null) {
                billingManager =
                    DriveBackupHelper(Objects.requireNonNull(requireActivity()), billingListener)
            }
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }

        if (billingManager == null) return

        val inflater = layoutInflater
        val view: View = inflater.inflate(WidgetLayouts.dialog_backup, null)
        val llServerTime: View = view.findViewById<LinearLayout>(ResourceIds.ll_server_time)
        val tvServerTime: TextView = view.findViewById(ResourceIds.tv_server_time)
        val timeSmMs: Long = MemoWidgetPrefs.getLastBackupTime(requireContext())
        // The last-backup line appears only for a stored time above zero; otherwise its whole row
        // is hidden.
        if (timeSmMs > 0) {
            tvServerTime.text =
                getString(StringRes.last_backup_time, "" + DateFormatter.INSTANCE.formatTimestamp(timeSmMs))
        } else {
            llServerTime.visibility = View.GONE
        }
        val dialog = DialogHelper.applyStyle(MaterialDialog.Builder(requireContext()))
            .title(getString(StringRes.backup_title))
            .customView(view, true)
            .build()

        view.findViewById<View>(ResourceIds.btn_backup_download)
            .setOnClickListener { v: View? -> this.onRestoreClick(dialog, this, v) }
        view.findViewById<View>(ResourceIds.btn_backup_download_retry)
            .setOnClickListener { v: View? -> this.onRetryClick(dialog, this, v) }
        dialog.show()

        // The progress dialog is built after the backup dialog is shown. That still comes before
        // either button's click can be handled, since both run on the main thread.
        progressDialog = DialogHelper.applyStyle(MaterialDialog.Builder(requireContext()))
            .content(StringRes.backing_up)
            .progress(true, 0)
            .cancelable(false)
            .progressIndeterminateStyle(true)
            .build()
    }

    private fun onRestoreClick(dialog: MaterialDialog, fragment: SettingFragment, view: View?) {
        dialog.dismiss()
        // Without working Play services it shows an error and stops before the progress dialog or
        // a sign-in starts.
        if (!fragment.isGooglePlayServiceWorking()) {
            DialogHelper.applyStyle(MaterialDialog.Builder(fragment.requireContext()))
                .content(StringRes.play_services_unavailable)
                .positiveText(StringRes.ok)
                .show()
            return
        }
        fragment.progressDialog!!.setContent(StringRes.restoring)
        fragment.progressDialog!!.show()
        val timeSmMs: Long = MemoWidgetPrefs.getLastBackupTime(fragment.requireContext())
        // If a backup time is stored, the user confirms first, and cancelling dismisses the
        // progress dialog. With no stored backup time the restore sign-in starts at once.
        if (timeSmMs > 0) {
            DialogHelper.applyStyle(MaterialDialog.Builder(fragment.requireContext()))
                .content(StringRes.restore_confirm)
                .positiveText(StringRes.ok)
                .negativeText(StringRes.cancel)
                .onPositive { _, _ ->
                    fragment.billingManager!!.startRestoreSignIn()
                }
                .onNegative { _, _ ->
                    if (fragment.progressDialog!!.isShowing()) {
                        fragment.progressDialog!!.dismiss()
                    }
                }
                .show()
        } else {
            fragment.billingManager!!.startRestoreSignIn()
        }
    }

    private fun onRetryClick(dialog: MaterialDialog, fragment: SettingFragment, view: View?) {
        dialog.dismiss()
        if (!fragment.isGooglePlayServiceWorking()) {
            DialogHelper.applyStyle(MaterialDialog.Builder(fragment.requireContext()))
                .content(StringRes.play_services_unavailable)
                .positiveText(StringRes.ok)
                .show()
            return
        }
        // Reuses the shared progress dialog with the backing-up text, then starts the backup
        // sign-in; results come back through billingListener.
        fragment.progressDialog!!.setContent(StringRes.backing_up)
        fragment.progressDialog!!.show()
        fragment.billingManager!!.startBackupSignIn()
    }

    private fun showSocialLogin() {
        // The popup is stored in loginPopup so onActivityResult can pass results to it. A failure
        // while showing it is logged rather than thrown.
        loginPopup = PopupSocialLoginFragment.newInstance(
            0,
            object : LoginCallback {
                override fun onLoginFailed() {
                    if (!isAdded) return
                    DialogHelper.applyStyle(MaterialDialog.Builder(requireContext()))
                        .content(StringRes.login_failed)
                        .positiveText(StringRes.ok)
                        .show()
                }

                override fun onLoginResult(codeResult: Boolean) {
                    if (!isAdded) return
                    // The message depends on whether a session exists after login, not on
                    // codeResult: a synced-session message when logged in, and a login-success
                    // message otherwise.
                    val titleResId =
                        if (loginUtil.isLoggedIn()) StringRes.login_sync_message
                        else StringRes.login_success
                    val dialog = SnackbarMessage(
                        Objects.requireNonNull(requireActivity()),
                        message = Objects.requireNonNull(getString(titleResId)),
                        onAction = { })
                    TaskQueue.getInstance().enqueue(dialog)
                }
            },
            "setting"
        )

        if (loginPopup != null) {
            try {
                loginPopup!!.show(parentFragmentManager, "login")
            } catch (e: Exception) {
                CrashLogger.logException(e)
            }
        }
    }

    fun applyOverlayPermission(isEnabled: Boolean) {
        // The new state is always the inverse of the stored preference. For example, a stored
        // false turns the switch on, saves true, enables the first screen, records the enable
        // time, makes the battery row opaque and requests notification permission. A stored true
        // reverses the preference, switch and first screen, and dims the battery row.
        val isEnabled = AppPreferences.isOverlayEnabled(requireActivity())
        val newState = !isEnabled
        binding.overlayRow.also {
            it.findSwitch().setChecked(newState)
        }

        AppPreferences.setOverlayEnabled(requireActivity(), newState)

        // The session update runs after the preference is written, so it sees the new overlay
        // state.
        SessionManager.update(requireActivity())

        if (!isEnabled) {
            firstScreenManager.enable()
            AppPreferences.saveOverlayEnabledTime(requireActivity(), System.currentTimeMillis(), true)
            binding.batteryRow.alpha = 1.0f
        } else {
            firstScreenManager.disable(requireActivity())
            binding.batteryRow.alpha = 0.5f
        }


        if (!isEnabled) {
            // 알림 권한 요청
            requestNotificationPermission()
        }
    }


    fun requestIgnoreBatteryOptimization(activity: Activity) {
        // Battery optimization is handled only while the overlay preference is on, which matches
        // the dimmed battery row.
        if (!AppPreferences.isOverlayEnabled(activity)) return
        DeepLinkLauncher.requestIgnoreBatteryOptimization(activity)
    }

    private fun setupRow(container: View, showSwitch: Boolean, showArrow: Boolean, titleResId: Int, subResId: Int) {
        // Every row layout must contain tv_title, tv_sub, iv_arrow and switch_view, because each
        // one is looked up and used without a null check.
        container.findViewById<TextView>(ResourceIds.tv_title).setText(titleResId)
        var tvSub = container.findViewById<TextView>(ResourceIds.tv_sub)
        if (subResId != 0) {
            tvSub.setText(subResId)
            tvSub.visibility = View.VISIBLE
        } else {
            tvSub.visibility = View.GONE
        }

        container.findSwitch().also { swich ->
            ViewUtils.setVisible(swich, showSwitch)
        }
        container.findViewById<View>(ResourceIds.iv_arrow).also { arrow: View ->
            ViewUtils.setVisible(arrow, showArrow)
        }

        // 스위치 변경은 되돌리고 행 클릭으로 처리
        container.findSwitch().setOnCheckedChangeListener { isChecked ->
            container.findSwitch().setChecked(!(isChecked))
            // The switch's own change is reverted, and the row click is replayed only for enabled
            // rows, so onClick stays the single place where state changes.
            if (container.isEnabled) {
                container.performClick()
            }
        }
    }

    private fun View.findSwitch(): SwitchV2View {
        // The cast throws if the row has no switch_view or if that view is not a SwitchV2View.
        val switchView: View = findViewById(ResourceIds.switch_view)
        return switchView as SwitchV2View
    }

    private fun setupHeader(container: View, titleResId: Int) {
        container.findViewById<TextView>(ResourceIds.tv_header).setText(titleResId)
    }

    // Runs the status item lookup on a background dispatcher.
    private suspend fun getSupportSystemStatusItemSafely(context: Context): SystemStatusItem =
        withContext(Dispatchers.IO) {
            // The async block is awaited immediately, so the lookup runs sequentially on the IO
            // dispatcher. Unlike the no-argument variant, any exception reaches the caller.
            async { getSupportSystemStatusItem(context) }.await()
        }

    // Once the task completes, hides the loading state and reports the current device.
    class DeviceSyncListener(val fragment: SettingFragment) : AccountTask.Listener {
        override fun onComplete() {
            // Waits 1.5 seconds on the binding root before hiding the loading indicator and
            // sending the device update. The user id falls back to "-1" when none is available.
            fragment.binding.root.postDelayed({
                fragment.hideProgressLoading()
                val currentDeviceInfo = UserLoginDevice.getCurrentDeviceInfo(fragment.requireContext())
                val userId = fragment.loginUtil.getUserId() ?: "-1"
                // Both Retrofit callbacks are empty, so the outcome of the device update is
                // ignored.
                DeviceApi.updateDevice(
                    fragment.requireContext(),
                    userId,
                    "" + currentDeviceInfo.id,
                    object : Callback<BaseResult> {
                        override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                        }

                        override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                        }
                    })
            }, 1500L)
        }
    }

    /**
     * Handles a Dexter permission result for the overlay flow. m_flag is passed on to
     * applyOverlayPermission.
     */
    class PermissionResultListener(val m_setting: SettingFragment, val m_flag: Boolean) : MultiplePermissionsListener {
        override fun onPermissionRationaleShouldBeShown(list: MutableList<PermissionRequest>, permissionToken: PermissionToken) {
            permissionToken.continuePermissionRequest()
        }

        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
            // The waiting flag is set before any branch, so onActivityResult for code 101 will
            // apply the change later. On a full grant it opens the overlay screen if needed, or
            // applies the change at once.
            m_setting.waitingForOverlay = true
            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                if (!Settings.canDrawOverlays(m_setting.requireActivity())) {
                    val intent = Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + m_setting.requireActivity().getPackageName())
                    )
                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        m_setting.requireActivity(), intent, 101
                    )
                    return
                }
                m_setting.applyOverlayPermission(m_flag)
                return
            }

            // On a partial grant, confirm applies the overlay change anyway, and the other button
            // opens this app's details settings so the user can grant the permissions there.
            DialogHelper.applyTheme(MaterialDialog.Builder(m_setting.requireActivity()))
                .content(StringRes.overlayPermissionMessage)
                .negativeText(StringRes.confirm)
                .onNegative { _, _ ->
                    m_setting.applyOverlayPermission(m_flag)
                }
                .positiveText(StringRes.openSettings)
                .onPositive { _, _ ->
                    val intent = Intent()
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.setData(Uri.parse("package:" + m_setting.requireActivity().getPackageName()))
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(m_setting.requireActivity(), intent)
                }
                .show()
        }

        companion object {
            @JvmStatic
            fun safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                componentActivity: ComponentActivity,
                intent: Intent?,
                i: Int
            ) {
                // Logs a fixed debug line and quietly skips a null intent before starting the
                // activity for a result.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
                if (intent == null) {
                    return
                }
                componentActivity.startActivityForResult(intent, i)
            }

            @JvmStatic
            fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
                // Same pattern for a plain startActivity: log, return on a null intent, otherwise
                // start the activity.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                context.startActivity(intent)
            }
        }
    }
}
