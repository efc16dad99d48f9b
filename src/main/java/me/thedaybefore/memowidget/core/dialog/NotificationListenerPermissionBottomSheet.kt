/*
 * Bottom sheet that asks for notification listener access and reports the outcome to its parent.
 * onCreateView builds the binding and gives it the view model and the view lifecycle, and
 * onDestroyView unbinds it. onViewCreated fixes which sections show and starts collecting the view
 * model's result. A result of "ok" posts a fragment result under a fixed key and then dismisses,
 * while anything else just dismisses.
 */
package me.thedaybefore.memowidget.core.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.PermissionBottomSheetBinding
import flows.collectFlow
import styles.StyleIdRes
import viewmodels.NotificationListenerViewModel
import views.setVisible

@AndroidEntryPoint
class NotificationListenerPermissionBottomSheet : Hilt_NotificationListenerPermissionBottomSheet() {
    private val viewModel: NotificationListenerViewModel by viewModels()
    /**
     * Assigned in onCreateView, so reading it any earlier throws.
     */
    private lateinit var binding: PermissionBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, StyleIdRes.bottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PermissionBottomSheetBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Uses the view lifecycle so that data-bound observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Android 11 edge-to-edge: 하단만 네비게이션 바 인셋 적용
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only the bottom padding follows the navigation bar, the other padding is kept, and
            // the insets are returned unchanged.
            view.setOnApplyWindowInsetsListener { v, insets ->
                val insetsType = WindowInsets.Type.navigationBars()
                val navBarInsets = insets.getInsets(insetsType)
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBarInsets.bottom)
                insets
            }
        }

        applyVisibility()

        observeResult()

    }

    /**
     * 보여줄 영역 정의
     */
    private fun applyVisibility() {
        // Only the subtitle and the first section are shown, and sections two to four stay hidden.
        binding.textViewSubTitle.setVisible(true)
        binding.constraintLayout01.setVisible(true)
        binding.constraintLayout02.setVisible(false)
        binding.constraintLayout03.setVisible(false)
        binding.constraintLayout04.setVisible(false)
    }

    private fun observeResult() {
        collectFlow(viewModel.result) {
            when (it) {
                "ok" -> {
                    with(parentFragmentManager) {
                        // Sent to the parent fragment manager before dismissing, so a listener
                        // registered there for this key receives the OK bundle.
                        setFragmentResult(
                            "PERMISSION_ACTION_NOTIFICATION_LISTENER_SETTINGS",
                            bundleOf("BUNDLE_ITEM_NAME" to "BUNDLE_OK"),
                        )
                    }
                    dismiss()
                }

                else -> {
                    // Any other value closes the sheet without posting a result.
                    dismiss()
                }
            }
        }

    }

}
