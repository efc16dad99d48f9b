package com.alvefen.memowidget.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.viewModels
import com.alvefen.memowidget.core.data.BaseResult
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AccountTask
import unnamed.DeviceApi
import unnamed.DialogHelper
import unnamed.LoginUtil
import unnamed.SettingBinding
import unnamed.SocialLoginViewModel
import unnamed.StringRes
import unnamed.SystemStatusItem
import unnamed.cv2

class SettingFragment : B2Fragment() {
    private var waitingForOverlay = false

    val loginUtil: LoginUtil by inject()

    private val socialLoginViewModel: SocialLoginViewModel by viewModels()

    private lateinit var binding: SettingBinding

    fun applyOverlayPermission(z: Boolean) {
        PrefUtil.placeDefaultIconPref(z)
    }

    fun hideProgressLoading() {
        binding.loadingLayout.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.GONE)
    }

    // Runs the status item lookup on a background dispatcher.
    private suspend fun getSupportSystemStatusItemSafely(context: Context): SystemStatusItem =
        withContext(Dispatchers.IO) {
            // Awaiting right after async is the same as a direct call; only the IO dispatcher
            // matters.
            async { getSupportSystemStatusItem(context) }.await()
        }

    // Once the task completes, hides the loading state and reports the current device.
    class DeviceSyncListener(val fragment: SettingFragment) : AccountTask.Listener {
        override fun onComplete() {
            // Runs 1500 ms later, and requireContext throws if the fragment has been detached by
            // then.
            fragment.binding.container.postDelayed({
                fragment.hideProgressLoading()
                val currentDeviceInfo = UserLoginDevice.getCurrentDeviceInfo(fragment.requireContext())
                // Falls back to "-1" when no user id is stored.
                val userId = fragment.loginUtil.getUserId() ?: "-1"
                DeviceApi.updateDevice(
                    fragment.requireContext(),
                    userId,
                    "" + currentDeviceInfo.id,
                    object : Callback<BaseResult> {
                        // Both callbacks are empty, so the update result, success or failure, is
                        // ignored.
                        override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                        }

                        override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                        }
                    })
            }, 1500L)
        }
    }

    class PermissionResultListener(val m_setting: SettingFragment, val m_flag: Boolean) : MultiplePermissionsListener {
        override fun onPermissionRationaleShouldBeShown(list: MutableList<PermissionRequest>, permissionToken: PermissionToken) {
            // Continues the request straight away, without showing a rationale first.
            permissionToken.continuePermissionRequest()
        }

        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
            // Set before the grant check, so it stays true on every outcome, including denial.
            m_setting.waitingForOverlay = true
            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                // When overlays are not yet allowed, this opens the system overlay screen with
                // request code 101 and returns without applying the flag.
                if (!Settings.canDrawOverlays(m_setting.requireActivity())) {
                    val intent = Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + m_setting.requireActivity().getPackageName())
                    )
                    // 101 is the request code that comes back with the activity result.
                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                        m_setting.requireActivity(), intent, 101
                    )
                    return
                }
                // The flag is applied here only when all permissions are granted and overlays are
                // already allowed.
                m_setting.runAction { m_setting.applyOverlayPermission(m_flag) }
                return
            }

            // On denial, confirming still applies the flag, while the other button opens this
            // app's details screen in system settings.
            DialogHelper.applyTheme(cv2.d(m_setting.requireActivity()))
                .h(StringRes.overlayPermissionMessage)
                .u(StringRes.confirm)
                .w { _, _ ->
                    m_setting.runAction { m_setting.applyOverlayPermission(m_flag) }
                }
                .A(StringRes.openSettings)
                .x { _, _ ->
                    val intent = Intent()
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.setData(Uri.parse("package:" + m_setting.requireActivity().getPackageName()))
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(m_setting.requireActivity(), intent)
                }
                .E()
        }

        companion object {
            @JvmStatic
            fun safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                componentActivity: ComponentActivity,
                intent: Intent?,
                i: Int
            ) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
                // The call is logged even when a null intent is then silently skipped.
                if (intent == null) {
                    return
                }
                componentActivity.startActivityForResult(intent, i)
            }

            @JvmStatic
            fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                context.startActivity(intent)
            }
        }
    }
}
