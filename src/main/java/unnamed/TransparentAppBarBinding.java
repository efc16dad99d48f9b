/*
 * Data-binding class for a coordinator layout holding a header, a list container, a recycler view
 * and one included transparent app bar. The constructor maps a six-slot view array and passes
 * slots 0, 1, 2, 4 and 5 to the base class. It keeps slot 3, the included app bar, as a contained
 * binding. It has no variables or observed fields, so its single dirty bit only records
 * invalidation, and all binding work is forwarded to the app bar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class TransparentAppBarBinding extends TransparentAppBarBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS
            = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes the app bar into slot 3.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"include_appbar_layout_transparent"},
                new int[]{3}, new int[]{LayoutRes.include_appbar_layout_transparent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerView, 2);
        sViewsWithIds.put(ViewIds.listLayout, 4);
        sViewsWithIds.put(ViewIds.recyclerView, 5);
    }
    private long mDirtyFlags = -1L;
    private final BindingBase mboundView31;

    public TransparentAppBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                INCLUDED_LAYOUTS, sViewsWithIds));
    }
    private TransparentAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5]
        );
        // Clears the tags mapBindings used to locate these two layouts.
        coordinatorLayout.setTag(null);
        contentLayout.setTag(null);
        mboundView31 = (BindingBase) bindings[3];
        setContainedBinding(mboundView31);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the app bar runs so a change during that run marks this binding dirty
            // again.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(mboundView31);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag used; any nonzero value means a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableNumber) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included app bar gets the same lifecycle owner as this binding.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
