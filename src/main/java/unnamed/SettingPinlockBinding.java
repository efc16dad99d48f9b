/*
 * Holds the three row views of the passcode settings layout, handed in through the constructor,
 * and a view model slot. Subclasses fill that slot through setViewModel, and getViewModel reads it
 * back.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.viewmodels.SettingViewModel;

/**
 * Binding of the passcode settings (fragment_setting_pin_lock): the passcode, change-passcode and
 * fingerprint rows, and the settings view model.
 */
public abstract class SettingPinlockBinding extends ViewDataBinding {
    public final View rowFingerprint;
    public final View rowPasscode;
    public final View rowPasscodeSetup;
    protected SettingViewModel mViewModel;

    protected SettingPinlockBinding(Object bindingComponent, View root, int localFieldCount, View rowFingerprint, View rowPasscode, View rowPasscodeSetup) {
        super(bindingComponent, root, localFieldCount);
        this.rowFingerprint = rowFingerprint;
        this.rowPasscode = rowPasscode;
        this.rowPasscodeSetup = rowPasscodeSetup;
    }

    public abstract void setViewModel(SettingViewModel viewModel);

    /**
     * Returns mViewModel as last stored by subclass code; until something assigns it, the field
     * stays null.
     */
    public SettingViewModel getViewModel() {
        return mViewModel;
    }
}
