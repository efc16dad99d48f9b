/*
 * Binds the pin-lock settings layout. mapBindings collects the root and three rows into a
 * four-slot array, and the private constructor hands the rows to the parent binding and marks
 * everything dirty. No binding reads the view model, so setViewModel only stores it, and
 * executeBindings only clears the flags that invalidateAll sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.viewmodels.SettingViewModel;

/**
 * Binding for layout/fragment_setting_pin_lock.xml. The view model is only stored; the rows are
 * filled in by the fragment.
 */
public class FragmentSettingPinLockBinding extends SettingPinlockBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Slot 0 is the root; the three rows fill slots 1 to 3. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.row_fingerprint, 1);
        sViewsWithIds.put(ViewIds.row_passcode, 2);
        sViewsWithIds.put(ViewIds.row_passcode_setup, 3);
    }

    private final View mboundView0;
    /**
     * All bits set, so hasPendingBindings is true even before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingPinLockBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the slot count: the root at 0 and the rows at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSettingPinLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields; the rows go in slot order: fingerprint, passcode, passcode setup.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SettingViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, since executeBindings binds nothing from the
        // model.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; no code tests which bit is set.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the view model, as in the other settings layout.
        if (4 == variableId) {
            setViewModel((SettingViewModel) variable);
            return true;
        }
        // Other ids return false, so callers can tell this layout does not declare them.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
