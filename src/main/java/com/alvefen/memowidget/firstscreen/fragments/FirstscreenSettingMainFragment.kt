/*
 * Drives a lockscreen settings screen whose rows cover layout, background photo, 24-hour time,
 * weather, location and a phone-state permission prompt. onBindLayout assigns the row views, and
 * onBindData then fills them, restores checkbox states from the view model's LockscreenPreference
 * and sends the current background path to the host through mListener. Each click reloads the
 * preference, changes it if the row is a toggle, and saves it through the view model at the end of
 * onClick. onActivityResult takes the chosen background, stores it, and reports it to the host
 * again.
 */
package com.alvefen.memowidget.firstscreen.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.alvefen.memowidget.R
import com.alvefen.memowidget.firstscreen.activities.FirstActivity
import com.alvefen.memowidget.firstscreen.data.LockscreenPreference
import com.afollestad.materialdialogs.MaterialDialog
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AnalyticsEvents
import unnamed.AnalyticsManager
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.DeepLinkLauncher
import unnamed.DebugLog
import unnamed.DialogHelper
import unnamed.AnalyticsTracker
import unnamed.FileUtils
import unnamed.FirstscreenViewModel
import unnamed.MemoLayoutConfig
import unnamed.MemoWidgetPrefs
import unnamed.PhotoRequest
import unnamed.ViewUtils

/**
 * Hilt supplies this fragment's dependencies; viewModels() below depends on the fragment being
 * attached to a Hilt-enabled host.
 */
@AndroidEntryPoint
class FirstscreenSettingMainFragment : Hilt_FirstscreenSettingMainFragment(), View.OnClickListener {
    /**
     * Each row view is a container holding children with the ids checkbox, tv_catergory_title,
     * tv_catergory_desc, tv_catergory_value and image. These lateinit fields are assigned only in
     * onBindLayout, so reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var weatherClickableView: View
    private lateinit var changeThemeView: View
    private lateinit var use24hourView: View
    private lateinit var changeBackgroundView: View
    private lateinit var useWeatherView: View
    private lateinit var appBarLayout: RelativeLayout
    private lateinit var backbuttonImage: ImageView
    private lateinit var title: TextView
    /**
     * Nullable, so every use goes through ?. or let instead of assuming the layout supplies the
     * row.
     */
    private var permissionView: View? = null
    /**
     * Created lazily on first access and scoped to this fragment; every preference read and write
     * in this class goes through it.
     */
    private val viewModel: FirstscreenViewModel by viewModels()

    companion object {
        // Stores the flag under the key that setupToolbar reads; true swaps the back arrow for a
        // close icon.
        fun newInstance(isCallSetting: Boolean): FirstscreenSettingMainFragment {
            return FirstscreenSettingMainFragment().also { fragment ->
                val args = Bundle().apply {
                    putBoolean("BUNDLE_IS_CALL_SETTING", isCallSetting)
                }
                fragment.arguments = args
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_first_setting_main
    /**
     * Only looks views up here; listeners and values are attached in onBindData, which needs these
     * fields already set.
     */
    override fun onBindLayout(view: View) {
        showMessage("firstscreenSetting")
        weatherClickableView = view.findViewById(R.id.firstscreen_setting_weather_location)
        changeThemeView = view.findViewById(R.id.firstscreen_setting_change_lockscreen_layout)
        use24hourView = view.findViewById(R.id.firstscreen_setting_use_24hour)
        useWeatherView = view.findViewById(R.id.firstscreen_setting_use_weather)
        changeBackgroundView = view.findViewById(R.id.firstscreen_setting_change_lockscreen_background)
        permissionView = view.findViewById(R.id.permission_setting)
        appBarLayout = view.findViewById(R.id.appbar)
        backbuttonImage = view.findViewById(R.id.action_back)
        title = view.findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Sets the app bar's top margin to the status bar height, so it is drawn below the status bar.
     */
    override fun onBindData() {
        (appBarLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = AppUtils.INSTANCE.getStatusBarHeight(requireContext())
        }
        setupLockscreenItems()
        setupToolbar()
        AnalyticsManager.Builder(AnalyticsManager.getInstance(requireContext()))
            .setLogType(2)
            .setEvent("firstscreenSetting", null)
            .logScreen()
    }

    private fun setupLockscreenItems() {
        // Arguments are checkbox shown, description shown, title, value text and icon. For
        // example, use24hourView gets a checkbox, no description and no value text because
        // valueRes is 0.
        bindValue(changeThemeView, false, true, R.string.lockscreen_layout, 0, null, R.drawable.ic_lockscreen_theme)
        bindValue(changeBackgroundView, false, true, R.string.photolaunch, 0, null, R.drawable.ic_photo_svg)
        bindValue(use24hourView, true, false, R.string.time, 0)
        bindValue(useWeatherView, true, false, R.string.weather, R.string.weather_desc)
        bindValue(weatherClickableView, true, false, R.string.location, R.string.location_desc)

        changeThemeView.setOnClickListener(this)
        use24hourView.setOnClickListener(this)
        weatherClickableView.setOnClickListener(this)
        useWeatherView.setOnClickListener(this)
        
        // The location row is made visible and its checkbox restored, defaulting to false, only
        // for ad-free users; otherwise its visibility stays as the layout defines it.
        if (MemoWidgetPrefs.isAdFree(requireContext())) {
            weatherClickableView.visibility = View.VISIBLE
            findCheckbox(weatherClickableView)?.isChecked = AppPreferences.getLocationView(requireContext(), false)
        }
        
        changeBackgroundView.setOnClickListener(this)
        permissionView?.setOnClickListener(this)

        // Null when the fragment has no context, and in that case no checkbox state is restored.
        val preference = context?.let { viewModel.getLockscreenPreference(it) }
        if (preference != null && isAdded) {
            // post queues the update on the UI thread, so the checked states are applied after
            // this setup pass has finished.
            findCheckbox(use24hourView)?.post {
                applyPreferenceStates(preference)
            }
        }
        // Reports the stored background path to the host so its preview matches the saved
        // settings.
        sendLockscreenValue()
        updatePhoneStatePermissionView()
    }

    /**
     * The permission row is shown only while READ_PHONE_STATE is not granted. It is checked again
     * after a grant, so the row hides itself.
     */
    private fun updatePhoneStatePermissionView() {
        val isGranted = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        permissionView?.let { ViewUtils.setVisible(it, !isGranted) }
    }

    /**
     * Any exception while setting the checkboxes is caught, so a failure here leaves the rows as
     * they are.
     */
    private fun applyPreferenceStates(preference: LockscreenPreference) {
        try {
            findCheckbox(use24hourView)?.isChecked = preference.isUse24hourFormat
            findCheckbox(useWeatherView)?.isChecked = preference.isUseWeatherInfo
        } catch (_: Exception) {}
    }

    // Fills one setting row: title, optional checkbox, description, value text and icon.
    private fun bindValue(
        view: View,
        useDefaultCheckbox: Boolean,
        useDefaultDesc: Boolean,
        titleRes: Int,
        valueRes: Int,
        descText: String? = null,
        imageRes: Int? = null
    ) {
        view.findViewById<TextView>(R.id.tv_catergory_title).setText(titleRes)
        val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
        // The checkbox and description are only hidden here and never made visible, so they rely
        // on the row layout showing them by default.
        if (!useDefaultCheckbox) checkbox.visibility = View.GONE
        
        val desc = view.findViewById<TextView>(R.id.tv_catergory_desc)
        if (!useDefaultDesc) desc.visibility = View.GONE
        // A non-empty descText replaces the description and removes its compound drawables; null
        // or empty leaves the layout's text as it is.
        if (!TextUtils.isEmpty(descText)) {
            desc.text = descText
            desc.setCompoundDrawables(null, null, null, null)
        }
        
        val valueTv = view.findViewById<TextView>(R.id.tv_catergory_value)
        // 0 works as "no value", which hides the value text instead of loading a resource.
        if (valueRes != 0) valueTv.setText(valueRes) else valueTv.visibility = View.GONE

        val imageView = view.findViewById<ImageView>(R.id.image)
        if (imageRes != null) {
            imageView.setImageResource(imageRes)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * A fresh preference is loaded on every click. The toggle branches change it, and it is saved
     * after the when block for every click, including clicks that do not change it.
     */
    override fun onClick(v: View?) {
        val preference = context?.let { viewModel.getLockscreenPreference(it) }
        AppPreferences.getVisitedCount(requireContext())

        when (v?.id) {
            R.id.firstscreen_setting_change_lockscreen_background -> {
                // The name is the current time in milliseconds followed by PhotoRequest's suffix,
                // so it differs between clicks made at different times.
                val fragmentName = System.currentTimeMillis().toString() + PhotoRequest.getFileSuffix()
                DeepLinkLauncher.INSTANCE.showBackgroundImageChooser(requireActivity(), fragmentName, 0, true, "lockscreen")
            }
            R.id.firstscreen_setting_change_lockscreen_layout -> {
                mListener?.onFragmentInteraction(FirstActivity.changeThemeKey, null)
            }
            R.id.firstscreen_setting_weather_location -> {
                // A click anywhere on the row flips its checkbox. The location setting goes
                // straight to AppPreferences, not into the LockscreenPreference saved below.
                findCheckbox(v!!)?.let {
                    it.isChecked = !it.isChecked
                    AppPreferences.setLocationView(requireContext(), it.isChecked)
                }
            }
            R.id.firstscreen_setting_use_24hour -> {
                findCheckbox(v!!)?.let {
                    it.isChecked = !it.isChecked
                    preference?.isUse24hourFormat = it.isChecked
                    trackSetting("24hour", "${it.isChecked}")
                }
            }
            R.id.firstscreen_setting_use_weather -> {
                findCheckbox(v!!)?.let {
                    it.isChecked = !it.isChecked
                    preference?.isUseWeatherInfo = it.isChecked
                    trackSetting("Weather", "${it.isChecked}")
                }
            }
            R.id.permission_setting -> {
                // Dexter asks for READ_PHONE_STATE. If it is granted, the row hides; if not, a
                // dialog offers to open this app's system settings page.
                Dexter.withContext(activity).withPermissions(Manifest.permission.READ_PHONE_STATE).withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            updatePhoneStatePermissionView()
                        } else {
                            DialogHelper.applyStyle(MaterialDialog.Builder(requireActivity()))
                                .content(R.string.ment_require_phone_permission)
                                .negativeText(R.string.common_cancel)
                                .onNegative { dialog, action -> }
                                .positiveText(R.string.common_settings)
                                .onPositive { dialog, action ->
                                    requireActivity().startActivity(Intent().apply {
                                        // This is the action string of
                                        // Settings.ACTION_APPLICATION_DETAILS_SETTINGS; together
                                        // with a package: URI it opens this app's details screen.
                                        setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                                        setData(Uri.parse("package:${requireActivity().packageName}"))
                                    })
                                }
                                .show()
                        }
                    }
                    // Continuing without a custom rationale lets the system permission dialog
                    // appear directly.
                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }
                }).check()
            }
        }

        // Saved only when both the preference and the context are non-null.
        preference?.let { pref -> context?.let { viewModel.savePreference(it, pref) } }
    }

    /**
     * Logs the label as key:value, for example "24hour:true" after the 24-hour box is checked.
     */
    private fun trackSetting(key: String, value: String) {
        AnalyticsTracker.getInstance(activity)?.logEvent("first", "setting", "$key:$value")
    }

    private fun findCheckbox(parent: View): CheckBox {
        return parent.findViewById(R.id.checkbox)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DebugLog.log("TAG", ":::settingMain onActivityResult")
        // Only a successful background request carrying data is handled here; cancelled results
        // are ignored.
        if (requestCode == MemoLayoutConfig.REQUEST_BACKGROUND && resultCode == Activity.RESULT_OK) {
            data?.let { intent ->
                val filePath = intent.getStringExtra("background_resource")
                val type = intent.getStringExtra("background_type")
                // The file counts as deletable for every type except "storage", including when the
                // type extra is missing and type is null.
                val isCanDelete = type != "storage"

                val bundle = Bundle().apply { putString("category", type) }
                AnalyticsManager.Builder(AnalyticsManager.getInstance(requireContext()))
                    .setLogType(2)
                    .setEvent(AnalyticsEvents.getBackgroundEventName(), bundle)
                    .logEvent()

                // Passes the file's absolute path, or null if FileUtils.getFile returns null,
                // along with the deletable flag.
                viewModel.setLockscreenBackground(requireContext(), FileUtils.getFile(requireContext(), filePath)?.absolutePath, isCanDelete)
                // The host first gets the raw path from the result intent, then, through
                // sendLockscreenValue, the path the view model now holds.
                sendFragmentData(filePath)
                sendLockscreenValue()
                trackSetting("background", "$filePath")
            }
        } else if (requestCode == PhotoRequest.getRequestCode()) {
            sendLockscreenValue()
            mListener?.onFragmentInteraction(FirstActivity.changeThemeKey, null)
        }
    }

    /**
     * The path is wrapped under "data" and sent with changeBackgroundKey; a null path is sent as
     * well.
     */
    private fun sendFragmentData(data: String?) {
        val b = Bundle().apply { putString("data", data) }
        mListener?.onFragmentInteraction(FirstActivity.changeBackgroundKey, b)
    }

    /**
     * Reads the background path from the view model, or null without a context, and forwards it to
     * the host.
     */
    fun sendBackgroundValue(layoutResId: Int?) {
        sendFragmentData(context?.let { viewModel.getLockscreenBackgroundPath2(it) })
    }

    fun sendLockscreenValue() {
        // Returns silently when the fragment is not attached, because the view model calls below
        // need a context.
        if (!isAdded) return
        sendBackgroundValue(context?.let { viewModel.getLayoutResId(it) })
    }

    /**
     * The title is always the call-setting string; only the back icon depends on the newInstance
     * flag.
     */
    fun setupToolbar() {
        val isFromCallSetting = arguments?.getBoolean("BUNDLE_IS_CALL_SETTING") ?: false
        if (isFromCallSetting) backbuttonImage.setImageResource(R.drawable.ic_action_close)
        backbuttonImage.setOnClickListener { activity?.onBackPressed() }
        title.setText(R.string.callsetting)
    }

    override fun onResume() {
        showPopup()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }
}
