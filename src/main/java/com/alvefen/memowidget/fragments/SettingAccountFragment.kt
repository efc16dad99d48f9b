/*
 * Runs an account-deletion screen: the user ticks withdrawal reasons, confirms in a dialog and
 * waits for the result, while an activity-scoped view model holds every decision. onBindData binds
 * three option rows and two buttons, then collects the view model's state while the view is at
 * least STARTED. Each state goes through onStateChanged to renderState, which redraws checkmarks,
 * enablement, the progress overlay, the confirm dialog and the success or failure outcome. Clicks
 * and dialog callbacks only forward work to the view model, so the screen changes only as the
 * state changes. The dialog reference and progressShowing flag stop overlays from opening twice,
 * and onDestroyView resets both.
 */
package com.alvefen.memowidget.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alvefen.memowidget.MemoMainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AccountWithdrawalViewModel
import unnamed.AnalyticsEvents
import unnamed.CheckboxDefaults
import unnamed.CheckboxIcons
import unnamed.DialogV2Factory
import unnamed.SettingAccountBinding
import unnamed.SnackBarConfig
import unnamed.StringRes
import unnamed.TaskQueue
import unnamed.WidgetLayouts
import unnamed.WithdrawalReason
import unnamed.WithdrawalStatus
import unnamed.WithdrawalUiState
import unnamed.OptionItemBinding

@AndroidEntryPoint
class SettingAccountFragment : Hilt_SettingAccountFragment() {

    companion object {
        fun newInstance(bundle: Bundle?) = SettingAccountFragment().apply { arguments = bundle }
    }

    private var _binding: SettingAccountBinding? = null
    /**
     * Throws IllegalStateException if read before onSetContentViewAndDataBinding or after
     * onDestroyView, so use it only while the view exists.
     */
    private val binding get() = checkNotNull(_binding) {"Required value was null."}

    /**
     * Non-null while the confirm dialog is open, which lets renderState skip opening a second one
     * when later states still ask for confirmation.
     */
    private var dialog: Dialog? = null
    /**
     * Tracks whether the progress overlay is up, so each show or hide runs once per change of
     * status rather than on every state.
     */
    private var progressShowing = false

    /**
     * Shared with the host activity, so the state outlives this fragment's view and is rendered
     * again when a new view is created.
     */
    private val viewModel: AccountWithdrawalViewModel by activityViewModels()

    override fun onSetContentViewAndDataBinding(viewGroup: ViewGroup?): View {
        _binding = DataBindingUtil.inflate(layoutInflater, WidgetLayouts.fragmentSettingAccount, viewGroup, false)
        return binding.root
    }

    override fun onBindLayout(rootView: View?) {
        setToolbar(StringRes.settingAccountTitle, true, false)

        trackingScreen("deleteUser")
    }

    override fun onDestroyView() {
        // The listener is removed before dismissing so onDialogDismissed does not call
        // cancelConfirmation; a pending confirmation stays in the state and can be shown again by
        // a new view.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        hideProgressLoading()
        progressShowing = false
        _binding = null

        super.onDestroyView()
    }

    override fun onBindData() {
        bindOption(
            optionBinding = binding.option1,
            reason = WithdrawalReason.MEMO_DELETION,
            titleRes = StringRes.withdrawalMemoDeletionTitle,
            iconRes = CheckboxIcons.icMemoDeletion,
        )
        bindOption(
            optionBinding = binding.option3,
            reason = WithdrawalReason.UNRECOVERABLE_DATA,
            titleRes = StringRes.withdrawalUnrecoverableDataTitle,
            iconRes = CheckboxIcons.icUnrecoverableData,
        )
        // Only this row passes a description, so only its second text line is visible; the others
        // get View.GONE.
        bindOption(
            optionBinding = binding.option2,
            reason = WithdrawalReason.SUBSCRIPTION,
            titleRes = StringRes.withdrawalSubscriptionTitle,
            descriptionRes = StringRes.withdrawalSubscriptionDescription,
            iconRes = CheckboxIcons.icSubscription,
        )

        binding.delete.apply {
            contentDescription = getString(StringRes.deleteAccountButton)
            setOnClickListener {
                onDeleteClick(it)
            }
        }

        binding.button.setOnButtonClickListener {
            onActionButtonClick()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and begins again when it
            // returns, so nothing is rendered into a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { onStateChanged(it) }
            }
        }
    }

    /**
     * Both the action button and the delete button only ask the view model for confirmation; the
     * dialog opens once the resulting state arrives.
     */
    private fun onActionButtonClick() {
        viewModel.requestConfirmation()
    }

    private fun onDeleteClick(view: View) {
        viewModel.requestConfirmation()
    }

    private fun onDialogConfirm() {
        trackingAction(AnalyticsEvents.deleteUserEvent())
        viewModel.submitWithdrawal()
    }

    /**
     * Clears the stored reference and cancels confirmation in the view model, so the next state
     * does not reopen the dialog.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        this.dialog = null
        viewModel.cancelConfirmation()
    }

    private fun onStateChanged(state: WithdrawalUiState) {
        renderState(state)
    }

    private fun onItemToggle(reason: WithdrawalReason, view: View) {
        viewModel.toggleReason(reason)
    }

    private fun bindOption(
        optionBinding: OptionItemBinding,
        reason: WithdrawalReason,
        titleRes: Int,
        iconRes: Int,
        descriptionRes: Int? = null,
    ) {
        optionBinding.text1.setText(titleRes)
        optionBinding.icon.setImageResource(iconRes)
        optionBinding.text2.visibility = if (descriptionRes == null) View.GONE else View.VISIBLE
        descriptionRes?.let(optionBinding.text2::setText)
        // The spoken label joins the title and optional description with a newline; a row without
        // a description reads just its title.
        optionBinding.root.contentDescription = listOfNotNull(
            getString(titleRes),
            descriptionRes?.let { getString(it) },
        ).joinToString("\n")
        optionBinding.root.setOnClickListener {
            onItemToggle(reason, it)
        }

        // Announce the option as a checkbox reflecting the current selection
        ViewCompat.setAccessibilityDelegate(
            optionBinding.root,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = CheckBox::class.java.name
                    info.isCheckable = true
                    // Read from the current state each time accessibility asks for node info, so
                    // the checked flag follows the latest selection without rebinding the
                    // delegate.
                    info.isChecked = viewModel.state.value.selectedReasons.contains(reason)
                }
            },
        )
    }

    private fun renderState(state: WithdrawalUiState) {
        // While submitting, every option row is disabled so the selection cannot change
        // mid-request.
        val isSubmitting = state.status == WithdrawalStatus.SUBMITTING

        listOf(
            binding.option1 to WithdrawalReason.MEMO_DELETION,
            binding.option3 to WithdrawalReason.UNRECOVERABLE_DATA,
            binding.option2 to WithdrawalReason.SUBSCRIPTION,
        ).forEach { (optionBinding, reason) ->
            optionBinding.root.isEnabled = !isSubmitting
            optionBinding.checkIcon.setImageResource(
                if (state.selectedReasons.contains(reason)) {
                    CheckboxIcons.icChecked
                } else {
                    CheckboxIcons.icUnchecked
                },
            )
        }

        // The delete button's enablement and the action button's style both follow canSubmit.
        binding.delete.isEnabled = state.canSubmit
        binding.button.setButtonStyle(if (state.canSubmit) {
            CheckboxDefaults.buttonStyleEnabled
        } else {
            CheckboxDefaults.buttonStyleDisabled
        })

        // Example: two SUBMITTING states in a row show the overlay once; a following FAILED state
        // hides it once and resets the flag.
        if (isSubmitting && !progressShowing) {
            showIntermediateProgressDialog()
            progressShowing = true
        } else if (!isSubmitting && progressShowing) {
            hideProgressLoading()
            progressShowing = false
        }

        // Opens the dialog only when the state asks for it and none is already open.
        if (state.showConfirmation && dialog == null) {
            showDeleteDialog()
        }

        when (state.status) {
            WithdrawalStatus.SUCCEEDED -> {
                // Navigation happens only when consumeSuccess returns true.
                if (viewModel.consumeSuccess()) {
                    MemoMainActivity.startAfterAccountWithdrawal(requireActivity())
                }
            }
            WithdrawalStatus.FAILED -> {
                // The error is cleared in the view model before the failure snackbar is queued.
                viewModel.clearError()
                TaskQueue.getInstance().enqueue(
                    SnackBarConfig(
                        requireActivity(),
                        getString(StringRes.withdrawalFailedMessage),
                    ) { },
                )
            }
            else -> Unit
        }
    }

    private fun showDeleteDialog() {
        val activity = requireActivity()
        // The confirm callback records the analytics event and starts submission through
        // onDialogConfirm.
        val dialog = DialogV2Factory.showConfirmDialog(
            activity,
            getString(StringRes.deleteAccountDialogTitle),
            getString(StringRes.deleteAccountDialogMessage),
            getString(StringRes.deleteAccountButton),
            getString(StringRes.dialogCancel),
        ) {
            onDialogConfirm()
        }
        // Set after the dialog is shown; its reference is stored so renderState and onDestroyView
        // can find it.
        dialog.setOnDismissListener(::onDialogDismissed)
        this.dialog = dialog
    }
}
