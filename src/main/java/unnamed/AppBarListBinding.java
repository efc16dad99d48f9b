/*
 * Data binding for a list screen: a CoordinatorLayout root holding an included transparent app
 * bar, a header view, a content container and a RecyclerView. The public constructor maps the
 * inflated views into five slots and hands them to the base class. The binding has no variables of
 * its own, so dirty tracking is one flag that invalidateAll sets and executeBindings clears, and
 * each call is forwarded to the included app bar binding.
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

public class AppBarListBinding extends AppBarListBindingBase {
    /**
     * Five slots: 0 root, 1 content container, 2 header, 3 included app bar binding, 4
     * RecyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final BindingBase includedAppBar;
    private long mDirtyFlags;

    static {
        // The include sits under slot 0 (the root), and its binding is placed in slot 3.
        INCLUDES.setIncludes(0, new String[]{"include_appbar_layout_transparent"}, new int[]{3}, new int[]{LayoutRes.include_appbar_layout_transparent});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.headerView, 2);
        VIEWS_WITH_IDS.put(ViewIds.recyclerView, 4);
    }

    public AppBarListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private AppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (CoordinatorLayout) bindings[0], (LinearLayout) bindings[1], (RecyclerView) bindings[4]);
        // Starts at -1 (all bits set) until invalidateAll narrows it to the single flag this
        // binding uses.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        this.contentContainer.setTag((Object) null);
        this.includedAppBar = (BindingBase) bindings[3];
        // Registers the included binding as a child so that lifecycle and rebind handling reach
        // it.
        setContainedBinding(this.includedAppBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The app bar must be invalidated too, or its views would not be rebound when this binding
        // is.
        this.includedAppBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar counts as pending for this binding.
        if (this.includedAppBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything, since this layout
        // declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included app bar follows the same lifecycle.
        this.includedAppBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // With no expressions here, the only work is rebinding the included app bar.
        executeBindingsOn(this.includedAppBar);
    }
}
