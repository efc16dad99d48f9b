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
import unnamed.MaterialDialog
import unnamed.PinLockConfig2
import unnamed.RatingDialogs
import unnamed.SettingPinlockBinding
import unnamed.SettingViewModel
import unnamed.StringRes
import unnamed.ActivityNavigator
import unnamed.ViewIds
import unnamed.ViewUtils

@AndroidEntryPoint(BaseDatabindingFragment::class)
class SettingPinlockFragment : Hilt_SettingPinlockFragment(), View.OnClickListener {
    
    private lateinit var binding: SettingPinlockBinding
    private val viewModel: SettingViewModel by viewModels()

    var lockScreenFragment: LockScreenFragment? = null
        private set

    private fun switchOf(root: View): SwitchV2View = root.findViewById(ViewIds.switchv2)

    private fun bindRow(row: View, useSwitch: Boolean, useLabel: Boolean, labelRes: Int) {
        val labelView = row.findViewById<TextView>(ViewIds.txt_setting_title)
        labelView.setText(labelRes)
        ViewUtils.setVisible(switchOf(row), useSwitch)
        val labelVisible = row.findViewById<View>(ViewIds.txt_setting_label)
        ViewUtils.setVisible(labelVisible, useLabel)

        row.setOnClickListener(this)
        // Undo the toggle and let the row's click handler decide the switch state.
        switchOf(row).setOnCheckedChangeListener { b ->
            switchOf(row).isChecked = !b
            // The switch has just been flipped back, so it changes only through onClick, which
            // reads the state from the view model; a disabled row stays as it was.
            if (row.isEnabled) row.performClick()
        }
    }

    private val pfPinCodeViewLock = object : PFLockScreenFragment.i {
        override fun a(string: String) {
            // The PIN is stored before anything else, so it is kept even when the fingerprint
            // dialog is cancelled.
            viewModel.updateLockSetting(true, string)
            // The .x callback sets this flag, and the .m callback only turns fingerprint off while
            // it is still false, so the .m callback never undoes the choice made in .x.
            var isDoNext = false
            val isRegisterFingerprint = lockScreenFragment?.M() ?: false
            if (isRegisterFingerprint) {
                DialogHelper.applyStyle(MaterialDialog.Builder(requireActivity()))
                    .A(StringRes.fingerprint_dialog_title)
                    .u(StringRes.pin_lock_cancel)
                    .m {
                        if (!isDoNext)
                            viewModel.updateLockSetting(useFingerprint = false)
                        removeLockScreen()
                        refreshSwitches()
                    }
                    .x { _, _ ->
                        isDoNext = true
                        viewModel.updateLockSetting(usePinLock = true, useFingerprint = true)
                    }.H(StringRes.fingerprint_dialog_positive).E()
            } else {
                viewModel.updateLockSetting(usePinLock = true, useFingerprint = false)
                removeLockScreen()
                refreshSwitches()
            }

            // Runs right after the dialog is shown, without waiting for a choice, so the rows are
            // visible while it is still open.
            showPinViews()
        }

        override fun b() { }
    }


    /**
     * Two callbacks reopen PIN creation over the current lock screen; the other two do nothing.
     */
    private val pfPinCallback: PFLockScreenFragment.j = object : PFLockScreenFragment.j {
        override fun d() = Unit

        override fun c() {
            showPinSetup()
        }

        override fun b() = Unit

        override fun a() {
            showPinSetup()
        }
    }

    private fun refreshSwitches() {
        switchOf(binding.rowPasscode).isChecked = viewModel.getSetting().isUsePinLock
        switchOf(binding.rowFingerprint).isChecked = viewModel.getSetting().isUseFingerprint
    }

    private fun showPinVerify() {
        val builder = PinLockConfig2.PinLockConfigBuilder(activity)
            .u(getString(StringRes.pin_verify_title))
            .p(4)
            .q(getString(StringRes.pin_lock_cancel))
            .s(true)
            .o(true)
            .t("Please input code again")
            .v(false)

        val fragment = LockScreenFragment().apply {
            T { removeLockScreen() }
        }
        lockScreenFragment = fragment
        builder.r(1)
        builder.n(true)
        // Only the verify screen gets the stored PIN; the setup screen has none to compare
        // against.
        fragment.R(viewModel.getSetting().pinCode)
        fragment.S(pfPinCallback)
        fragment.Q(builder.m())
        fragment.P(pfPinCodeViewLock)

        childFragmentManager.beginTransaction()
                .replace(ViewIds.lock_container, fragment)
                .commit()
    }


    private fun showPinSetup() {
        val builder = PinLockConfig2.PinLockConfigBuilder(activity)
                .u(getString(StringRes.pin_create_title))
                .p(4)
                .s(true)
                .t(getString(StringRes.pin_create_confirm_title))

        // Assigned before the commit so removeLockScreen always targets the newest lock screen.
        // The replace below keeps at most one in lock_container.
        val fragment = LockScreenFragment().also { lockScreenFragment = it }

        builder.r(0)
        // Follows the current fingerprint setting, while showPinVerify always passes true.
        builder.n(viewModel.getSetting().isUseFingerprint)
        fragment.Q(builder.m())
        fragment.P(pfPinCodeViewLock)

        childFragmentManager.beginTransaction()
                .replace(ViewIds.lock_container, fragment)
                .commit()
    }

    private fun removeLockScreen() {
        // Requires lockScreenFragment to be set, otherwise the !! throws; both show methods assign
        // it before they commit.
        childFragmentManager.beginTransaction().remove(lockScreenFragment!!).commit()
    }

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
        viewModel.initAnalytics(analyticsManager)
        refreshSwitches()
    }

    override fun onBindLayout(view: View?) {
        setToolbar(StringRes.passcode_title, true, false)
        viewModel.initAnalytics(analyticsManager)

        bindRow(binding.rowPasscode, useSwitch = true, useLabel = false, labelRes = StringRes.passcode_use)
        bindRow(binding.rowFingerprint, useSwitch = true, useLabel = false, labelRes = StringRes.fingerprint_use)
        bindRow(binding.rowPasscodeSetup, useSwitch = false, useLabel = true, labelRes = StringRes.passcode_change)

        // The dependent rows stay hidden until pin lock is on; showPinViews reveals them again
        // after a PIN is entered.
        if (!viewModel.getSetting().isUsePinLock)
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
            // Does nothing until a PIN has been saved.
            ViewIds.row_passcode_setup -> if (viewModel.getSetting().existPincode()) showPinVerify()
            ViewIds.row_passcode -> {
                if (viewModel.isPremium()) {
                    if (viewModel.getSetting().isUsePinLock) {
                        // In this branch isUsePinLock is true, so this always stores false.
                        viewModel.updateLockSetting(!viewModel.getSetting().isUsePinLock)
                        switchOf(binding.rowPasscode).isChecked = viewModel.getSetting().isUsePinLock
                        hidePinViews()
                    } else {
                        // The switch is not flipped here; refreshSwitches updates it after a PIN
                        // is entered.
                        showPinSetup()
                    }
                } else {
                    // The same bundle is used for tracking and is passed to the subscription
                    // screen.
                    val data = Bundle().apply { putString("from", "passcode") }
                    trackingAction("premiumAlert:show", data)
                    RatingDialogs.getInstance()?.showPremiumAlert(requireActivity(), StringRes.premium_passcode_message) {
                        ActivityNavigator.startForResult(requireActivity(), SubscriptionFragment::class.java, 30312, data)
                    }
                }
            }
            ViewIds.row_fingerprint -> {
                viewModel.updateLockSetting(useFingerprint = !viewModel.getSetting().isUseFingerprint)
                switchOf(binding.rowFingerprint).isChecked = viewModel.getSetting().isUseFingerprint
            }
        }
    }

    companion object {
        fun newInstance(initializationData: Bundle?): SettingPinlockFragment {
            // A null bundle leaves arguments unset.
            return SettingPinlockFragment().apply { initializationData?.let { arguments = it } }
        }
    }


}
