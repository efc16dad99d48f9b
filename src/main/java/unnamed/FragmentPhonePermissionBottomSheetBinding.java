/*
 * Maps the layout's views into six binding slots, passes slots 1 to 5 to the base class, and keeps
 * a dirty bitmask that setViewModel and invalidateAll raise and executeBindings clears. A rebind
 * reads the current view model once and sets the click listener of each of the four buttons from
 * it, while the text view in slot 5 receives nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_phone_permission_bottom_sheet.xml. Once a view model is set, the
 * default importance button confirms and the other buttons cancel.
 */
public class FragmentPhonePermissionBottomSheetBinding extends FragmentNotificationPermissionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Slot 0 is the root; the views with these ids fill slots 1 to 5. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.btnVisibleImportanceDefault, 1);
        sViewsWithIds.put(ViewIds.btnVisibleImportanceHigh, 2);
        sViewsWithIds.put(ViewIds.btnVisibleImportanceMax, 3);
        sViewsWithIds.put(ViewIds.btnVisibleImportanceUrgent, 4);
        sViewsWithIds.put(ViewIds.layoutVisibleImportanceDefault, 5);
    }

    private final View mboundView0;
    /** Bit 0: the view model changed; bit 1: everything is to be bound. */
    private long mDirtyFlags = -1L;

    public FragmentPhonePermissionBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: the root plus the five ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPhonePermissionBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (View) bindings[0];
        // Clears the root's layout tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags a full rebind, so executeBindings runs once even if no view model is ever
        // assigned, leaving all four listeners null.
        invalidateAll();
    }

    @Override
    public void setViewModel(NotificationPermissionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in bit 0 rather than assigning, so a full rebind still pending from
            // invalidateAll is not lost.
            this.mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since a full rebind also covers any pending view-model
            // change.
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
        // Variable id 4 is the view model, as in the other layouts with one.
        if (4 == variableId) {
            setViewModel((NotificationPermissionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before binding, and the listeners below are set whichever bit
            // was raised.
            this.mDirtyFlags = 0;
        }
        NotificationPermissionViewModel viewModel = this.mViewModel;
        // A null view model yields null listeners, which removes any earlier click handling from
        // the buttons.
        View.OnClickListener confirm = viewModel == null ? null : v -> viewModel.onConfirmClick();
        View.OnClickListener cancel = viewModel == null ? null : v -> viewModel.onCancelClick();
        this.btnVisibleImportanceDefault.setOnClickListener(confirm);
        this.btnVisibleImportanceHigh.setOnClickListener(cancel);
        this.btnVisibleImportanceMax.setOnClickListener(cancel);
        this.btnVisibleImportanceUrgent.setOnClickListener(cancel);
    }
}
