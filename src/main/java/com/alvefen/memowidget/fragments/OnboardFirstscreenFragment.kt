/*
 * Runs the first onboarding screen: the user picks a theme from a two-column grid, then goes
 * through phone-state, overlay and notification permissions, and finally the chosen theme's
 * background image is downloaded and applied. A next tap enters onNextClick, which either records
 * a skip or starts requestPhonePermissions. The permission routes meet in applyOverlayChoice,
 * which is reached directly, from the Dexter listener, from the rationale dialog, or from
 * onActivityResult with request code 101 after the overlay settings screen. applyOverlayChoice
 * goes either to the notification permission launcher or straight to downloadBackgroundImage,
 * whose success callback stores the lockscreen path, saves the theme and completion flags,
 * refreshes widgets and closes the activity. selectedTheme and agreeCheckBox are the shared state
 * read along this whole path.
 */
package com.alvefen.memowidget.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.adapter.FirstscreenOnboardThemeAdapter
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem
import com.alvefen.memowidget.notification.MemoNotificationManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.safedk.android.utils.Logger
import java.io.File
import javax.inject.Inject
import unnamed.ActivityNavigator
import unnamed.AnalyticsEvents
import unnamed.AnalyticsTracker
import unnamed.AppPreferences
import unnamed.AppPreferencesHolder
import unnamed.DebugLog
import unnamed.DialogHelper
import unnamed.DownloadSpec
import unnamed.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.OnboardFirstscreenBinding
import unnamed.PathConstants
import unnamed.PermissionCompat
import unnamed.PermissionHelper
import unnamed.StorageHelper
import unnamed.StringRes
import unnamed.ThemeRepository
import unnamed.ViewIds
import unnamed.WidgetUpdater

class OnboardFirstscreenFragment : Hilt_OnboardFirstscreenFragment() {
    /**
     * The generated Hilt base class fills this in when the fragment attaches, so it is ready
     * before any permission callback or delayed post uses it.
     */
    @Inject
    lateinit var memoNotificationManager: MemoNotificationManager

    /**
     * Read from the arguments in onBindData. True hides the options row, shows the close button,
     * and makes finishOnboarding open the main screen before finishing.
     */
    private var onboardMode: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var closeButton: ImageView? = null
    private var optionsLayout: LinearLayout? = null
    private var agreeCheckBox: CheckBox? = null
    private lateinit var binding: OnboardFirstscreenBinding
    private var themeAdapter: FirstscreenOnboardThemeAdapter? = null
    /**
     * Replaced in onBindData. Adapter click positions index into this list, so it must stay the
     * same list the adapter was built with.
     */
    private var themeItems: List<FirstscreenThemeItem> = ArrayList<FirstscreenThemeItem>()
    /**
     * Starts as the first theme and follows grid taps. It is the theme that gets downloaded, saved
     * and reported, and the permission launcher callback reads it again long after the tap.
     */
    private var selectedTheme: FirstscreenThemeItem? = null
    /**
     * Registered as a field initializer because AndroidX only accepts registerForActivityResult
     * before the fragment is started. Granted or not, the callback goes on to
     * downloadBackgroundImage, so a refusal still finishes onboarding, only without the
     * notifications.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Handle notification permission granted
                view?.postDelayed({ memoNotificationManager.showAllMemoNotifications() }, 300)
            }
            // Reads the field at callback time, so a theme tapped while the system dialog was open
            // would be the one downloaded.
            downloadBackgroundImage(selectedTheme)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        // attachToParent is false, so the returned root is left for the caller to attach.
        binding = DataBindingUtil.inflate<OnboardFirstscreenBinding>(
            layoutInflater, LayoutRes.fragment_onboard_choose_firstscreen,
            container, false
        )
        return binding.getRoot()
    }

    override fun onBindLayout(rootView: View?) {
        // Views are looked up on the root rather than through binding. Each stays null if rootView
        // is null, and the !! uses in onBindData would then throw.
        recyclerView = rootView?.findViewById<RecyclerView>(ViewIds.themeList)
        closeButton = rootView?.findViewById<ImageView>(ViewIds.closeButton)
        // Only finishes the host activity and writes no onboarding flag.
        closeButton?.setOnClickListener(View.OnClickListener { v: View? ->
            if (activity != null) {
                activity!!.finish()
            }
        })
        optionsLayout = rootView?.findViewById<LinearLayout>(ViewIds.optionsLayout)
        agreeCheckBox = rootView?.findViewById<CheckBox>(ViewIds.agreeCheckBox)
    }

    override fun onBindData() {
        if (arguments != null) {
            // The key must match the one newInstance writes. Without arguments, onboardMode stays
            // false.
            onboardMode = requireArguments().getBoolean("isFirstscreenOnboardMode")
        }

        // Initialize themes
        val themeRepository = ThemeRepository(requireContext())
        themeItems = themeRepository.getThemes()
        // Needs at least one theme: an empty list from the repository makes get(0) throw before
        // the grid is built.
        selectedTheme = themeItems.get(0)

        // Setup RecyclerView
        val layoutManager: GridLayoutManager? = GridLayoutManager(
            activity,
            2,
            GridLayoutManager.VERTICAL,
            false
        )
        // Relies on onBindLayout having already assigned recyclerView, otherwise the !! throws.
        recyclerView!!.setLayoutManager(layoutManager)

        themeAdapter = FirstscreenOnboardThemeAdapter(themeItems, selectedTheme!!)
        // Only updates the in-memory selection and the adapter's highlight. Nothing is saved until
        // finishOnboarding runs.
        themeAdapter!!.setOnItemClickListener { adapter, view, position ->
            selectedTheme = themeItems.get(position)
            themeAdapter!!.setSelectedTheme(selectedTheme!!)
        }
        recyclerView!!.setAdapter(themeAdapter)

        // Agreement defaults to checked, so the full permission and notification route runs unless
        // the user unticks it.
        agreeCheckBox!!.setChecked(true)

        // 온보딩 모드/일반 모드에 따른 UI 조정
        if (onboardMode) {
            // Only visibility changes here. The checkbox value set above still decides the route
            // in onNextClick and applyOverlayChoice.
            optionsLayout!!.visibility = View.GONE
            closeButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * An unticked checkbox marks onboarding as skipped and closes the activity. Otherwise the
     * permission chain starts and an event records the selected theme id, or an empty string when
     * there is none.
     */
    fun onNextClick() {
        if (agreeCheckBox != null && !agreeCheckBox!!.isChecked()) {
            // 사용자가 건너뛰기 선택 - 앱 재진입시 더이상 온보딩 화면 보이지 않도록 설정
            val activity = requireActivity()
            AppPreferencesHolder.setOnboardSkipped(activity, true)
            getActivity()?.finish()
            return
        }

        // The isAdded guard keeps the requireActivity and requireContext calls in the permission
        // chain from throwing once the fragment is detached.
        if (this.isAdded) {
            requestPhonePermissions()
            // ✅ 구글 애널리틱스
            val eventParams: Bundle?
            eventParams = Bundle()
            eventParams.putString(
                "type",
                selectedTheme?.themeId ?: ""
            )
            // Logged as soon as the chain starts, not when it completes, so the event fires even
            // if the user later refuses every permission.
            trackingAction(AnalyticsEvents.getOnboardNextEvent(), eventParams)
        }
    }

    /**
     * Picks one of three routes: the overlay step only when a phone-state rationale is due,
     * straight on when both permissions are held, or a rationale dialog that asks for whichever
     * one is missing.
     */
    private fun requestPhonePermissions() {
        // A snapshot taken once and passed as applyOverlayChoice's argument in two branches below.
        val checkBoxChecked = agreeCheckBox?.isChecked ?: false

        // When the system says a rationale is due, the phone-state request is not repeated here
        // and only the overlay step is handled.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            checkOverlayPermission {
                applyOverlayChoice()
            }
        } else {
            val hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED

            // Both phone state and overlay drawing are already allowed, so it goes straight to the
            // theme and notification step.
            if (hasReadPhoneStatePermission && Settings.canDrawOverlays(requireActivity())) {
                applyOverlayChoice(checkBoxChecked)
            } else {
                // The confirm action asks for phone state first, then overlay, then proceeds. The
                // cancel action does nothing, so the user stays on this screen and can tap next
                // again.
                PermissionHelper.requestWithRationale(
                    requireActivity(),
                    { dialog, which ->
                        if (!hasReadPhoneStatePermission) {
                            // The result arrives in PermissionListener, which continues with the
                            // overlay step.
                            Dexter.withContext(requireActivity())
                                .withPermissions(Manifest.permission.READ_PHONE_STATE)
                                .withListener(
                                    PermissionListener(this)
                                ).check()
                        } else {
                            if (!Settings.canDrawOverlays(activity)) {
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + requireActivity().getPackageName())
                                )
                                // onActivityResult matches request code 101 to resume after the
                                // overlay settings screen.
                                startActivityForResultSafely(
                                    requireActivity(),
                                    intent,
                                    101
                                )
                            } else {
                                applyOverlayChoice(checkBoxChecked)
                            }
                        }
                    }, StringRes.confirm,
                    { dialog, which -> }
                )
            }
        }
    }

    /**
     * Runs action only when overlay drawing is already allowed. Otherwise it opens the overlay
     * settings for this package and drops action, leaving onActivityResult with code 101 to
     * resume.
     */
    private fun checkOverlayPermission(action: () -> Unit) {
        if (!Settings.canDrawOverlays(activity)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + requireActivity().getPackageName())
            )
            startActivityForResultSafely(
                requireActivity(),
                intent,
                101
            )
        } else {
            action()
        }
    }

    /**
     * A ticked checkbox goes through the notification permission step and an unticked one goes
     * straight to the download. Both end in downloadBackgroundImage with the current
     * selectedTheme.
     */
    fun applyOverlayChoice(enableLockScreenOverlay: Boolean = true) {
        if (agreeCheckBox!!.isChecked()) {
            requestNotificationPermission()
            return
        }
        downloadBackgroundImage(selectedTheme)
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13. Below that, or when it is
     * already granted, the download starts and notifications are shown 300 ms later without
     * asking.
     */
    private fun requestNotificationPermission() {
        // Request notification permission if needed (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                // This return matters because the launcher callback performs the download itself,
                // and falling through would download twice.
                return
            }
        }

        // Download and apply background image, then show notifications
        downloadBackgroundImage(selectedTheme)
        view?.postDelayed({ memoNotificationManager.showAllMemoNotifications() }, 300)
    }

    /**
     * Fetches the theme background from storage into the app's files directory, and only on
     * success applies it and finishes onboarding. On failure the progress dialog is hidden and the
     * user stays here.
     */
    private fun downloadBackgroundImage(selectedTheme: FirstscreenThemeItem?) {
        // A null theme returns before any progress dialog is shown.
        if (selectedTheme == null) {
            return
        }

        val queryStrings = ArrayList<String>()
        showIntermediateProgressDialog()

        var downloadUrl = selectedTheme.backgroundImagePath
        if (downloadUrl != null && !TextUtils.isEmpty(downloadUrl)) {
            queryStrings.add("" + downloadUrl)
        }

        val queryDownloads = ArrayList<DownloadSpec>()
        for (query in queryStrings) {
            queryDownloads.add(DownloadSpec(1000, query))
        }

        val storageHelper = StorageHelper.getInstance()
        // A null backgroundImagePath becomes an empty reference path. A null helper or reference
        // means no download is started.
        val storageReference = if (storageHelper != null) storageHelper.getReference(
            downloadUrl ?: ""
        ) else null

        if (storageReference != null && activity != null) {
            // The local file takes the reference's name, so two themes whose references share a
            // name write to the same file.
            val downloadFile = File(
                activity?.filesDir,
                storageReference.name
            )
            if (StorageHelper.getInstance() != null) {
                StorageHelper.getInstance()!!.downloadFile(
                    requireActivity(),
                    storageReference,
                    { result ->
                        hideProgressLoading()
                        // Only the success callback leads on to storing the background and
                        // finishing.
                        applyThemeBackground(selectedTheme, downloadFile)
                    },
                    { exception ->
                        hideProgressLoading()
                    }
                )
            }
        }
    }


    /**
     * Stores the background path first, because finishOnboarding closes the activity and
     * setLockscreenBackground returns early once the activity is gone.
     */
    private fun applyThemeBackground(selectedTheme: FirstscreenThemeItem?, imageFile: File) {
        setLockscreenBackground(imageFile)
        finishOnboarding(selectedTheme)
    }

    private fun setLockscreenBackground(imageFile: File) {
        if (activity == null) {
            return
        }

        val lockScreenPrefs = AppPreferences.getLockscreenPreference(requireContext())
        val currentBackgroundPath = lockScreenPrefs.lockscreenBackgroundPath

        // Overwrites only when no background is set or the current one lies under the app's
        // background directory. For example, an empty path or one starting with that directory
        // becomes the downloaded file's absolute path, while a path anywhere else is kept.
        if (TextUtils.isEmpty(currentBackgroundPath) ||
            (currentBackgroundPath != null && currentBackgroundPath.startsWith(
                PathConstants.getBackgroundDir(requireContext())
            ))
        ) {
            lockScreenPrefs.lockscreenBackgroundPath = imageFile.getAbsolutePath().toString()
            AppPreferences.saveLockscreenPreference(requireContext(), lockScreenPrefs)
        }
    }

    /**
     * Persists the theme, the completion flag and the onboarding time, refreshes all widgets, and
     * in onboarding mode opens the main screen before finishing. All of it is skipped if the
     * fragment is no longer attached.
     */
    private fun finishOnboarding(selectedTheme: FirstscreenThemeItem?) {
        val activity: Activity? = getActivity()
        if (activity != null) {
            AppPreferences.saveSelectedTheme(activity, selectedTheme)
            AppPreferences.setOnboardingCompleted(activity, true)
            WidgetUpdater.getInstance(activity).updateAll()
            AppPreferences.saveOnboardingTime(
                activity,
                System.currentTimeMillis(),
                true
            )

            if (onboardMode) {
                ActivityNavigator.navigateToMain(activity)
            }
            // Finishing does not end this method: the analytics call below still runs with the
            // captured activity.
            activity.finish()

            // ✅ 구글 애널리틱스
            val themeId = selectedTheme?.themeId ?: "default"
            // A missing theme is reported under the id "default".
            logThemeSelection("theme", themeId)
        }
    }

    /**
     * Sends one event whose value is eventType + ":" + themeName. For example, "theme" and
     * "default" give "theme:default". Nothing is sent when no tracker instance is returned.
     */
    private fun logThemeSelection(eventType: String?, themeName: String?) {
        val firebaseAnalyticsManager: AnalyticsTracker? = AnalyticsTracker.getInstance(getActivity())
        if (firebaseAnalyticsManager != null) {
            firebaseAnalyticsManager.logEvent(
                "firstOnboard",
                "theme",
                eventType + ":" + themeName
            )
        }
    }

    /**
     * Resumes after the overlay settings screen opened with code 101. applyOverlayChoice(false)
     * runs only when PermissionCompat reports overlay as required and drawing is now allowed;
     * otherwise only the result code is logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (PermissionCompat.isOverlayRequired() && Settings.canDrawOverlays(activity)) {
                applyOverlayChoice(false)
            }
            DebugLog.d("TAG", "::resultCode=$resultCode")
        }
    }


    companion object {
        private val TAG: String = OnboardFirstscreenFragment::class.java.getSimpleName()

        val THEME_ITEM_RATIO: Float = 1.83f

        /**
         * Stores the mode under the same key that onBindData reads.
         */
        fun newInstance(
            isFirstscreenOnboardMode: Boolean
        ): OnboardFirstscreenFragment {
            val fragment: OnboardFirstscreenFragment = OnboardFirstscreenFragment()
            val args = Bundle()
            args.putBoolean("isFirstscreenOnboardMode", isFirstscreenOnboardMode)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Logs a fixed trace line, then launches through the activity. A null intent is ignored
         * after logging.
         */
        private fun startActivityForResultSafely(
            activity: ComponentActivity,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) return
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Dexter callback for the phone-state request. It holds the fragment to reach its activity and
     * continue into the overlay step.
     */
    class PermissionListener(private val fragment: OnboardFirstscreenFragment) :
        MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            val areAllPermissionGranted = report.areAllPermissionsGranted()

            // Granted: overlay settings open if drawing is not yet allowed. Otherwise
            // checkOverlayPermission finds it allowed and runs applyOverlayChoice at once.
            if (areAllPermissionGranted) {
                // Basic phone permission granted, now check overlay permission
                if (!Settings.canDrawOverlays(fragment.requireActivity())) {
                    // Request overlay permission
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + fragment.requireActivity().getPackageName())
                    )
                    startActivityForResultSafely(
                        fragment.requireActivity(),
                        intent, 101
                    )
                } else {
                    fragment.checkOverlayPermission {
                        fragment.applyOverlayChoice()
                    }
                }
            } else {
                // Refused: the dialog's confirm still continues to the overlay step without phone
                // state, and its negative action opens the app's system details page so the
                // permission can be granted by hand.
                val dialogBuilder = DialogHelper.create(
                    MaterialDialog.Builder(
                        fragment.requireActivity()
                    )
                )
                    .title(StringRes.permissionTitle)
                    .positiveText(StringRes.confirm)
                    .onPositive { dialog, which ->
                        fragment.checkOverlayPermission {
                            fragment.applyOverlayChoice()
                        }
                    }
                    .content(StringRes.permissionMessage)
                    .onNegative { dialog, which ->
                        val intent = Intent()
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.parse(
                            "package:" + fragment.requireActivity().getPackageName()
                        )
                        intent.setData(uri)
                        startActivitySafely(
                            fragment.requireActivity(), intent
                        )
                    }
                dialogBuilder.show()
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: MutableList<PermissionRequest>,
            token: PermissionToken
        ) {
            // Continuing lets the system permission dialog appear instead of holding the request
            // at the rationale stage.
            token.continuePermissionRequest()
        }

        companion object {
            /**
             * Logs a fixed trace line, ignores a null intent, then starts the activity from the
             * given context.
             */
            private fun startActivitySafely(
                activity: Context,
                intent: Intent?
            ) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) return
                activity.startActivity(intent)
            }

            /**
             * Used by onPermissionsChecked to open overlay settings with code 101, the same code
             * onActivityResult checks.
             */
            private fun startActivityForResultSafely(
                activity: ComponentActivity,
                intent: Intent?,
                requestCode: Int
            ) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
                if (intent == null) return
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
