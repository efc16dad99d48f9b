/*
 * Settings screen for the PIN lock, built from three rows: passcode on/off, fingerprint on/off and
 * change passcode. Turning the passcode on (premium users only) embeds a lock-screen child
 * fragment that asks for a new code. Changing the passcode first embeds one that checks the stored
 * encoded PIN, and on success swaps in the new-code one. A created code is saved through the view
 * model, optionally followed by a fingerprint dialog, and then the child is removed and the
 * switches are resynced. `lockScreenFragment` tracks the current child so that it can be removed
 * later.
 */
package com.alvefen.memowidget.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.alvefen.memowidget.core.activities.BaseDatabindingFragment
import com.alvefen.memowidget.core.lock.LockScreenFragment
import com.alvefen.memowidget.core.widget.SwitchV2View
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment
import dagger.hilt.android.AndroidEntryPoint
import unnamed.DialogHelper
import unnamed.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import com.beautycoder.pflockscreen.PFFLockScreenConfiguration
import unnamed.RatingDialogs
import unnamed.SettingPinlockBinding
import com.alvefen.memowidget.viewmodels.SettingViewModel
import unnamed.StringRes
import unnamed.ActivityNavigator
import unnamed.ViewIds
import unnamed.ViewUtils

@AndroidEntryPoint(BaseDatabindingFragment::class)
class SettingPinlockFragment : Hilt_SettingPinlockFragment(), View.OnClickListener {
    
    private lateinit var binding: SettingPinlockBinding
    private val viewModel: SettingViewModel by viewModels()

    /**
     * Holds the most recently embedded lock screen. It stays null until `showPinVerify` or
     * `showPinSetup` runs, and `removeLockScreen` relies on it being set.
     */
    var lockScreenFragment: LockScreenFragment? = null
        private set

    /**
     * Every row layout reuses the same switch id, so the lookup is scoped to the given row.
     */
    private fun switchOf(root: View): SwitchV2View = root.findViewById(ViewIds.switchv2)

    /**
     * Sets a row's title and shows either its switch or its label. It routes both row taps and
     * switch toggles into `onClick`, so the view model, not the switch, holds the on/off state.
     */
    private fun bindRow(row: View, useSwitch: Boolean, useLabel: Boolean, labelRes: Int) {
        val labelView = row.findViewById<TextView>(ViewIds.txt_setting_title)
        labelView.setText(labelRes)
        ViewUtils.setVisible(switchOf(row), useSwitch)
        val labelVisible = row.findViewById<View>(ViewIds.txt_setting_label)
        ViewUtils.setVisible(labelVisible, useLabel)

        row.setOnClickListener(this)
        // Undo the toggle and let the row's click handler decide the switch state.
        switchOf(row).setOnCheckedChangeListener { b ->
            switchOf(row).setChecked(!b)
            // A disabled row keeps the reverted state and does nothing else.
            if (row.isEnabled) row.performClick()
        }
    }

    /**
     * Runs once a new code has been entered and confirmed, whether it came from the setup screen
     * or the verify screen.
     */
    private val pfPinCodeViewLock = object : PFLockScreenFragment.OnPFLockScreenCodeCreateListener {
        override fun onCodeCreated(string: String) {
            // The code is stored and the lock enabled before any fingerprint choice, so cancelling
            // the dialog still keeps the PIN.
            viewModel.updatePinLockConfig(true, string)
            // Marks that the positive button was pressed. The dismiss listener runs however the
            // dialog closes, and it turns fingerprint off unless this flag was set.
            var isDoNext = false
            // With no lock fragment, or no fingerprint hardware, the dialog is skipped and
            // fingerprint is turned off.
            val isRegisterFingerprint = lockScreenFragment?.isFingerprintAvailable() ?: false
            if (isRegisterFingerprint) {
                DialogHelper.applyStyle(MaterialDialog.Builder(requireActivity()))
                    .positiveText(StringRes.fingerprint_dialog_positive)
                    .negativeText(StringRes.pin_lock_cancel)
                    .dismissListener {
                        if (!isDoNext)
                            viewModel.updatePinLockConfig(useFingerprint = false)
                        removeLockScreen()
                        refreshSwitches()
                    }
                    .onPositive { _, _ ->
                        isDoNext = true
                        viewModel.updatePinLockConfig(isUsePinLock = true, useFingerprint = true)
                    }.title(StringRes.fingerprint_dialog_title).show()
            } else {
                viewModel.updatePinLockConfig(isUsePinLock = true, useFingerprint = false)
                removeLockScreen()
                refreshSwitches()
            }

            // Runs straight away, even while the dialog is still open, because the dialog does not
            // block.
            showPinViews()
        }

        override fun onNewCodeValidationFailed() { }
    }


    /**
     * Either a correct PIN or a fingerprint leads into code creation. Failures do nothing, so the
     * lock screen stays up for another try.
     */
    private val pfPinCallback: PFLockScreenFragment.OnPFLockScreenLoginListener = object : PFLockScreenFragment.OnPFLockScreenLoginListener {
        override fun onPinLoginFailed() = Unit

        override fun onFingerprintSuccessful() {
            showPinSetup()
        }

        override fun onFingerprintLoginFailed() = Unit

        override fun onCodeInputSuccessful() {
            showPinSetup()
        }
    }

    private fun refreshSwitches() {
        switchOf(binding.rowPasscode).setChecked(viewModel.getPinLockConfig().isUsePinLock)
        switchOf(binding.rowFingerprint).setChecked(viewModel.getPinLockConfig().isUseFingerprint)
    }

    /**
     * Asks for the current code before allowing a change. It uses a mode value different from
     * `showPinSetup`, and it compares the input with the stored encoded PIN.
     */
    private fun showPinVerify() {
        val builder = PFFLockScreenConfiguration.Builder(activity)
            .setTitle(getString(StringRes.pin_verify_title))
            .setCodeLength(4)
            .setLeftButton(getString(StringRes.pin_lock_cancel))
            .setNewCodeValidation(true)
            .setClearCodeOnError(true)
            .setNewCodeValidationTitle("Please input code again")
            .setAutoShowFingerprint(false)

        val fragment = LockScreenFragment().apply {
            // Cancelling removes the lock screen and changes nothing.
            setOnLeftButtonClickListener { removeLockScreen() }
        }
        lockScreenFragment = fragment
        builder.setMode(1)
        builder.setUseFingerprint(true)
        fragment.setEncodedPinCode(viewModel.getPinLockConfig().pinCode)
        fragment.setLoginListener(pfPinCallback)
        fragment.setConfiguration(builder.build())
        fragment.setCodeCreateListener(pfPinCodeViewLock)

        // `replace` keeps at most one lock screen in the container.
        childFragmentManager.beginTransaction()
                .replace(ViewIds.lock_container, fragment)
                .commit()
    }


    /**
     * Asks for a new 4-digit code twice. There is no cancel button, and the fingerprint flag is
     * taken from the current config.
     */
    private fun showPinSetup() {
        val builder = PFFLockScreenConfiguration.Builder(activity)
                .setTitle(getString(StringRes.pin_create_title))
                .setCodeLength(4)
                .setNewCodeValidation(true)
                .setNewCodeValidationTitle(getString(StringRes.pin_create_confirm_title))

        val fragment = LockScreenFragment().also { lockScreenFragment = it }

        builder.setMode(0)
        builder.setUseFingerprint(viewModel.getPinLockConfig().isUseFingerprint)
        fragment.setConfiguration(builder.build())
        fragment.setCodeCreateListener(pfPinCodeViewLock)

        childFragmentManager.beginTransaction()
                .replace(ViewIds.lock_container, fragment)
                .commit()
    }

    private fun removeLockScreen() {
        // Throws if no lock screen has been shown yet, because of the `!!`. It is only reached
        // after one of the show methods has run.
        childFragmentManager.beginTransaction().remove(lockScreenFragment!!).commit()
    }

    /**
     * The fingerprint and change-passcode rows only matter while the PIN lock is on.
     */
    private fun hidePinViews() {
        binding.rowFingerprint.visibility = View.GONE
        binding.rowPasscodeSetup.visibility = View.GONE
    }

    private fun showPinViews() {
        binding.rowFingerprint.visibility = View.VISIBLE
        binding.rowPasscodeSetup.visibility = View.VISIBLE
    }


    override fun onBindData() {
        binding.viewModel = viewModel
        viewModel.setAnalytics(analyticsManager)
        // Syncs both switches with the stored config, since toggles never set them directly.
        refreshSwitches()
    }

    override fun onBindLayout(view: View?) {
        setToolbar(StringRes.passcode_title, true, false)
        viewModel.setAnalytics(analyticsManager)

        bindRow(binding.rowPasscode, useSwitch = true, useLabel = false, labelRes = StringRes.passcode_use)
        bindRow(binding.rowFingerprint, useSwitch = true, useLabel = false, labelRes = StringRes.fingerprint_use)
        bindRow(binding.rowPasscodeSetup, useSwitch = false, useLabel = true, labelRes = StringRes.passcode_change)

        // Initial visibility follows the stored config. A later enable shows the rows through
        // `showPinViews`.
        if (!viewModel.getPinLockConfig().isUsePinLock)
            hidePinViews()

        trackingScreen("passcode")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, LayoutRes.fragment_setting_pinlock, container, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Does nothing when no code has been stored yet.
            ViewIds.row_passcode_setup -> if (viewModel.getPinLockConfig().existPincode()) showPinVerify()
            ViewIds.row_passcode -> {
                if (viewModel.isPremium()) {
                    if (viewModel.getPinLockConfig().isUsePinLock) {
                        // This branch only runs while the lock is on, so the first argument is
                        // false and the lock is turned off.
                        viewModel.updatePinLockConfig(!viewModel.getPinLockConfig().isUsePinLock)
                        switchOf(binding.rowPasscode).setChecked(viewModel.getPinLockConfig().isUsePinLock)
                        hidePinViews()
                    } else {
                        // Enabling needs a new code first. The switch is updated later, by
                        // `refreshSwitches` inside `onCodeCreated`.
                        showPinSetup()
                    }
                } else {
                    // Non-premium users get an upsell instead. The tracking bundle is reused as
                    // the extras for the subscription screen, which starts with request code 30312
                    // when the dialog callback fires.
                    val data = Bundle().apply { putString("from", "passcode") }
                    trackingAction("premiumAlert:show", data)
                    RatingDialogs.getInstance()?.showDialogWithCallback(requireActivity(), StringRes.premium_passcode_message) {
                        ActivityNavigator.startForResult(requireActivity(), SubscriptionFragment::class.java, 30312, data)
                    }
                }
            }
            ViewIds.row_fingerprint -> {
                // Flips fingerprint use directly, with no verification, and mirrors the saved
                // value back onto the switch.
                viewModel.updatePinLockConfig(useFingerprint = !viewModel.getPinLockConfig().isUseFingerprint)
                switchOf(binding.rowFingerprint).setChecked(viewModel.getPinLockConfig().isUseFingerprint)
            }
        }
    }

    companion object {
        fun newInstance(initializationData: Bundle?): SettingPinlockFragment {
            // A null bundle leaves `arguments` unset.
            return SettingPinlockFragment().apply { initializationData?.let { arguments = it } }
        }
    }


}
