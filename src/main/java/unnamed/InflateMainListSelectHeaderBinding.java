/*
 * Binds the selection bar layout to its views. The public constructor lets mapBindings fill a
 * two-slot array, with the root in slot 0 and the action button in slot 1. The private constructor
 * keeps both views, ties the root to this binding and marks it dirty. With no variables, a rebind
 * only clears mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/inflate_main_list_select_header.xml: the selection bar's action button. It
 * declares no variables.
 */
public class InflateMainListSelectHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 matches the cast of bindings[1] in the constructor, and the count 2 passed to
        // mapBindings must cover it.
        sViewsWithIds.put(ViewIds.actionButton, 1);
    }

    public final TextView actionButton;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public InflateMainListSelectHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private InflateMainListSelectHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; hasPendingBindings reports the flag set above until
        // executeBindings clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flags makes hasPendingBindings false.
            this.mDirtyFlags = 0;
        }
    }
}
