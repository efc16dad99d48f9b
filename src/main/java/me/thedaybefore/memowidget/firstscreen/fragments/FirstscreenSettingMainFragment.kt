/*
 * Shows the lockscreen's main settings screen, with rows for theme, background, 24-hour clock,
 * weather info, weather clicking, and a phone-state permission prompt. onBindLayout assigns the
 * lateinit view fields, so it must run before onBindData, which places the app bar, fills the rows
 * and sets up the toolbar. Clicks go through onClick, which flips the row's checkbox, writes the
 * change to a preference loaded from the view model, and saves it. Background picks come back
 * through onActivityResult, which applies the background and reports it to the host through
 * listener.
 */
package me.thedaybefore.memowidget.firstscreen.fragments

import firstscreenres.AppIds
import firstscreenres.AppLayouts
import firstscreenres.AppDrawables
import memohelper.MemoActivityHelper
import memohelper.LockscreenNavigator
import lockscreenvm.LockscreenViewModel
import analytics.AnalyticsManager
import analyticsevents.AnalyticsEvents
import dialogs.DialogWhich
import dialogs.DialogFrame
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import dialogstyle.DialogBuilder
import commonres.StringIds
import me.thedaybefore.memowidget.firstscreen.activities.FirstActivity
import me.thedaybefore.memowidget.firstscreen.data.LockscreenPreference
import constants.NotificationChannelIds
import common.ActivityTransitions
import common.AppLog
import common.RequestCodes
import common.FileUtils
import common.EventLogger
import deviceutils.DeviceUtils
import viewext.ViewUtils

/**
 * 하단 메인 설정
 * - 배경설정
 * - 색상설정
 * - 시간변경설정
 * - 날씨클릭유도
 */
@AndroidEntryPoint
class FirstscreenSettingMainFragment : Hilt_FirstscreenSettingMainFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment by viewModels(). It loads and saves the preference and produces the
     * setting data sent to the host.
     */
    private val viewModel: LockscreenViewModel by viewModels()
    /**
     * Assigned only in onBindLayout when it gets a non-null view. Reading any lateinit field
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var weatherClickableView: View
    private lateinit var themeView: View
    private lateinit var use24HourView: View
    private lateinit var backgroundView: View
    private lateinit var useWeatherView: View
    private lateinit var appBarLayout: RelativeLayout
    private lateinit var backButtonImageView: ImageView
    private lateinit var toolbarTitleTextView: TextView
    /**
     * Nullable, unlike the other views, so every use goes through ?. and a missing permission row
     * is tolerated.
     */
    private var permissionView: View? = null

    /**
     * Puts the value under the key "data" and hands it to the host with the settingDataInteraction
     * id. A null value is passed through as a null string.
     */
    private fun sendInteractionData(data: String?) {
        val args = Bundle()
        args.putString("data", data)
        listener.onFragmentInteraction(FirstActivity.settingDataInteraction(), args)
    }

    /**
     * The permission row shows only while READ_PHONE_STATE is not granted. It is re-checked during
     * setup and after a grant in onClick.
     */
    private fun updatePermissionView() {
        val permission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE)
        val isPhoneStateGranted = permission == PackageManager.PERMISSION_GRANTED
        permissionView?.let { ViewUtils.setVisible(it, !isPhoneStateGranted) }
    }

    /**
     * Every setting row reuses the same checkbox id, so the lookup has to be scoped to the row's
     * own view.
     */
    private fun findCheckBox(view: View): CheckBox? = view.findViewById<View>(AppIds.checkbox_setting) as CheckBox

    /**
     * Fills one reusable setting row. Each flag can only hide parts here, never re-show them. For
     * the 24-hour row (true, false, ..., 0, null, null), the checkbox stays, while the
     * description, the sub-description and the image are all hidden.
     */
    private fun bindSettingItem(
        view: View,
        showSettingCheckBox: Boolean,
        showDesc: Boolean,
        title: Int,
        desc: Int,
        descString: String? = null,
        imageResource: Int? = null
    ) {
        (view.findViewById<View>(AppIds.textview_setting_title) as TextView).setText(title)
        val settingCheckBox = view.findViewById<View>(AppIds.checkbox_setting) as CheckBox
        if (!showSettingCheckBox) {
            settingCheckBox.visibility = View.GONE
        }

        val descText = view.findViewById<View>(AppIds.textview_setting_desc) as TextView
        if (!showDesc) {
            descText.visibility = View.GONE
        }

        // isEmpty treats null and "" alike, so the default null keeps the layout's own description
        // text and drawables.
        if (!TextUtils.isEmpty(descString)) {
            descText.text = descString
            descText.setCompoundDrawables(null, null, null, null)
        }

        val descTitle = view.findViewById<View>(AppIds.textview_setting_sub_desc) as TextView
        // A resource id of 0 means "no sub-description", and the view is removed.
        if (desc != 0) {
            descTitle.setText(desc)
        } else {
            descTitle.visibility = View.GONE
        }

        val descImage = view.findViewById<ImageView>(AppIds.imageview_setting_desc)
        if (imageResource != null) {
            descImage.setImageResource(imageResource)
            descImage.visibility = View.VISIBLE
        } else {
            descImage.visibility = View.GONE
        }
    }

    /**
     * Binds all five rows and points their clicks at onClick. It then syncs the checkboxes from
     * stored state, reports the current setting, and updates the permission row.
     */
    private fun setupViews() {
        bindSettingItem(themeView, false, true, StringIds.setting_change_theme, 0, null, AppDrawables.ic_setting_theme)
        bindSettingItem(backgroundView, false, true, StringIds.setting_change_background, 0, null, AppDrawables.ic_setting_background)
        bindSettingItem(use24HourView, true, false, StringIds.setting_use_24hour, 0)
        bindSettingItem(useWeatherView, true, false, StringIds.setting_use_weather, StringIds.setting_use_weather_desc)
        bindSettingItem(weatherClickableView, true, false, StringIds.setting_weather_clickable, StringIds.setting_weather_clickable_desc)

        themeView.setOnClickListener(this)
        use24HourView.setOnClickListener(this)
        weatherClickableView.setOnClickListener(this)
        useWeatherView.setOnClickListener(this)

        // The weather-clickable row is made visible only here, on supported devices. Otherwise it
        // keeps whatever visibility the layout gives it.
        if (DeviceUtils.isWeatherClickableSupported(requireContext())) {
            weatherClickableView.visibility = View.VISIBLE
            // Reads the stored flag, which defaults to false, from the helper rather than from the
            // preference.
            findCheckBox(weatherClickableView)?.isChecked = MemoActivityHelper.isWeatherClickableEnabled(activity, false)
        }

        backgroundView.setOnClickListener(this)
        // 권한설정 부분 아래것에서
        permissionView?.setOnClickListener(this)

        // No preference is loaded if the fragment has no context, and the checkbox sync is then
        // skipped.
        val preference: LockscreenPreference? = context?.let { viewModel.getLockscreenPreference(it) }
        if (preference != null && isAdded) {
            val useWeatherCheckBox = findCheckBox(use24HourView)
            if (useWeatherCheckBox != null) {
                // post defers the sync to a later pass of the UI thread's queue, after the current
                // setup finishes. The checkbox serves only as the handle to post on.
                useWeatherCheckBox.post {
                    syncSwitchStates(this@FirstscreenSettingMainFragment, preference)
                }
            }
        }

        refreshCurrentSetting()
        updatePermissionView()
    }

    /**
     * Sends the view model's setting data for the current context to the host. A detached fragment
     * sends null.
     */
    fun sendSettingData(lockscreenSettingDataSample: Int?) {
        sendInteractionData(context?.let { viewModel.getSettingData(it) })
    }

    /**
     * The early return keeps a detached fragment from building setting data it cannot deliver.
     */
    fun refreshCurrentSetting() {
        if (!isAdded) {
            return
        }
        sendSettingData(context?.let { viewModel.getCurrentSettingId(it) })
    }

    fun setupToolbar() {
        // The flag comes from newInstance. Missing arguments count as false and keep the default
        // back icon.
        val isShowCallSetting = arguments?.getBoolean("BUNDLE_IS_CALL_SETTING") ?: false
        if (isShowCallSetting) {
            backButtonImageView.setImageResource(AppDrawables.ic_back_call_setting)
        }
        backButtonImageView.setOnClickListener {
            activity?.onBackPressed()
        }
        toolbarTitleTextView.setText(StringIds.setting_toolbar_title)
    }

    /**
     * Handles two results. A successful background pick applies the background, and any result for
     * the notification-channel request code refreshes the setting and opens the theme setting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.log("TAG", ":::settingMain onActivityResult")
        if (requestCode == RequestCodes.SELECT_BACKGROUND && resultCode == Activity.RESULT_OK) {
            // A successful result with no data is ignored.
            data ?: return

            val bgUrl: String? = data.getStringExtra("background_resource")
            val backgroundType: String? = data.getStringExtra("background_type")
            // Any type other than "storage" counts as local, null included. For example, "storage"
            // gives false, and any other type or none gives true.
            val isLocalPicture = backgroundType != "storage"

            val params = Bundle()
            params.putString("category", backgroundType)

            AnalyticsManager.Builder(AnalyticsManager.getInstance(requireContext()))
                .setTarget(2)
                .setEvent(AnalyticsEvents.backgroundSelected(), params)
                .sendEvent()

            // If FileUtils finds no file for the URL, the path passed on is null.
            viewModel.setBackground(context, FileUtils.getFile(requireContext(), bgUrl)?.absolutePath, isLocalPicture)
            sendInteractionData(bgUrl)
            refreshCurrentSetting()
            // A null URL is logged as the text "null".
            logSettingEvent("background", bgUrl.toString())
        } else if (requestCode == NotificationChannelIds.requestCode()) {
            refreshCurrentSetting()
            listener.onFragmentInteraction(FirstActivity.themeSettingInteraction(), null)
        }
    }

    override fun onBindData() {
        (appBarLayout.layoutParams as RelativeLayout.LayoutParams).topMargin = ActivityTransitions.getStatusBarHeight(requireContext())
        setupViews()
        setupToolbar()
        AnalyticsManager.Builder(AnalyticsManager.getInstance(requireContext()))
            .setTarget(2)
            .setEvent("firstscreenSetting", null)
            .sendScreen()
    }

    /**
     * The screen event is logged before the null check, so it is sent even when no view arrives
     * and no fields are assigned.
     */
    override fun onBindLayout(view: View?) {
        logEvent("firstscreenSetting")
        if (view != null) {
            weatherClickableView = view.findViewById<View>(AppIds.include_lockscreen_weather_clickable)
            themeView = view.findViewById<View>(AppIds.include_lockscreen_change_theme)
            use24HourView = view.findViewById<View>(AppIds.include_lockscreen_use_24hour)
            useWeatherView = view.findViewById<View>(AppIds.include_lockscreen_use_weather)
            backgroundView = view.findViewById<View>(AppIds.include_lockscreen_change_background)
            backButtonImageView = view.findViewById<ImageView>(AppIds.imageViewBackButton)
            toolbarTitleTextView = view.findViewById<TextView>(AppIds.textviewToolbarTitle)
            permissionView = view.findViewById<View>(AppIds.layout_permission)
            appBarLayout = view.findViewById(AppIds.appBarLayout)
        }
    }

    override fun getLayoutResId(): Int = AppLayouts.fragment_firstscreen_setting_main

    /**
     * The preference is loaded before dispatch and saved after it on every click, even for rows
     * that only navigate. Toggle rows flip the checkbox themselves because the row, not the box,
     * receives the click.
     */
    override fun onClick(v: View?) {
        val preference = context?.let { viewModel.getLockscreenPreference(it) }

        MemoActivityHelper.ensureInitialized(context)
        val itemId = v?.id
        when (itemId) {
            AppIds.include_lockscreen_change_background -> {
                // The id is the current time in milliseconds as text with the suffix appended,
                // giving a fresh id for each pick.
                val backgroundId = System.currentTimeMillis().toString() + NotificationChannelIds.idSuffix()
                LockscreenNavigator.startBackgroundSelect(activity, backgroundId, 0, true, "lockscreen")
            }
            AppIds.include_lockscreen_change_theme -> {
                listener.onFragmentInteraction(FirstActivity.themeSettingInteraction(), null)
            }
            AppIds.include_lockscreen_weather_clickable -> {
                val settingCheckBox = v?.let { findCheckBox(it) }
                if (settingCheckBox != null) {
                    // For example, an unchecked box becomes checked, and the stored flag is set to
                    // true from the box's new state.
                    settingCheckBox.isChecked = !settingCheckBox.isChecked
                    MemoActivityHelper.setWeatherClickableEnabled(activity, settingCheckBox.isChecked)
                }
            }
            AppIds.include_lockscreen_use_24hour -> {
                val settingCheckBox = v?.let { findCheckBox(it) }
                if (settingCheckBox != null) {
                    settingCheckBox.isChecked = !settingCheckBox.isChecked
                    // For example, turning the clock on calls setUse24hourFormat(true) and logs
                    // "24hour:true". The save below then persists it.
                    preference?.setUse24hourFormat(settingCheckBox.isChecked)
                    logSettingEvent("24hour", settingCheckBox.isChecked.toString() + "")
                }
            }
            AppIds.include_lockscreen_use_weather -> {
                val settingCheckBox = v?.let { findCheckBox(it) }
                if (settingCheckBox != null) {
                    settingCheckBox.isChecked = !settingCheckBox.isChecked
                    // With no context the preference is null, so the box still flips but nothing
                    // is stored.
                    preference?.setUseWeatherInfo(settingCheckBox.isChecked)
                    logSettingEvent("Weather", settingCheckBox.isChecked.toString() + "")
                }
            }
            AppIds.layout_permission -> {
                // Asks for READ_PHONE_STATE through Dexter. A grant hides the permission row, and
                // a denial offers a dialog that leads to the app's system settings.
                Dexter.withContext(activity).withPermissions(Manifest.permission.READ_PHONE_STATE)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // Skips any custom rationale and goes straight on with the request.
                            token.continuePermissionRequest()
                        }
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                updatePermissionView()
                            } else {
                                DialogBuilder.applyStyle(DialogFrame.Builder(this@FirstscreenSettingMainFragment.requireActivity()))
                                    .content(StringIds.permission_phone_state_content)
                                    .negativeText(StringIds.dialog_negative)
                                    .onNegative { dialog, which -> onNegativeClick(dialog, which) }
                                    .positiveText(StringIds.dialog_open_settings)
                                    .onPositive { dialog, which -> onPositiveClick(dialog, which) }
                                    .show()
                            }
                        }
                    }).check()
            }
        }

        if (preference != null) {
            // Saves the possibly updated preference once, after the branch, so every toggle above
            // relies on this step to persist.
            context?.let { viewModel.saveLockscreenPreference(it, preference) }
        }
    }

    /**
     * Opens this app's system details page through a package: URI, so the user can grant the
     * permission there.
     */
    private fun onPositiveClick(dialog: DialogFrame, which: DialogWhich) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + requireActivity().packageName)
        requireActivity().startActivity(intent)
    }

    private fun logSettingEvent(key: String, value: String) {
        // Logs under category "first" and action "setting" with the label "key:value", for example
        // "Weather:false". Nothing is logged if getInstance returns null.
        EventLogger.getInstance(activity)?.logEvent("first", "setting", "$key:$value")
    }

    /**
     * Declining the dialog does nothing further.
     */
    private fun onNegativeClick(dialog: DialogFrame, which: DialogWhich) {}

    override fun onResume() {
        // The overlay is shown before the base class's onResume runs.
        showOverlay()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        /**
         * Stores the call-setting flag that setupToolbar reads to choose the back icon.
         */
        fun newInstance(isShowCallSetting: Boolean): FirstscreenSettingMainFragment {
            val f = FirstscreenSettingMainFragment()
            val args = Bundle()
            args.putBoolean("BUNDLE_IS_CALL_SETTING", isShowCallSetting)
            f.arguments = args
            return f
        }

        /**
         * Lives in the companion, so it takes the fragment explicitly, yet it can still reach its
         * private members. Any exception is swallowed, which leaves the checkboxes in their
         * earlier state.
         */
        private fun syncSwitchStates(
            fragment: me.thedaybefore.memowidget.firstscreen.fragments.FirstscreenSettingMainFragment,
            preference: LockscreenPreference
        ) {
            try {
                fragment.findCheckBox(fragment.use24HourView)?.isChecked = preference.isUse24hourFormat
                fragment.findCheckBox(fragment.useWeatherView)?.isChecked = preference.isUseWeatherInfo
            } catch (e1: Exception) {
            }
        }
    }
}
