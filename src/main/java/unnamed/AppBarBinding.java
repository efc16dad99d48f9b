/*
 * Data-binding class for a layout whose root is an AppBarLayout holding a toolbar; it binds no
 * variables and only tracks whether a rebind is pending. The constructor maps two views from the
 * root, hands the toolbar to the superclass and keeps the AppBarLayout itself. It then marks
 * everything dirty so a rebind is requested, and executeBindings just clears the flag again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarBinding extends BindingBase {
    private final AppBarLayout appBar;
    private long mDirtyFlags;

    private static final IncludedLayouts INCLUDES = null;
    /**
     * Maps the toolbar's view id to slot 1 of the array that mapBindings fills; slot 0 is read as
     * the AppBarLayout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
            SparseIntArray sparseIntArray = new SparseIntArray();
            VIEWS_WITH_IDS = sparseIntArray;
            sparseIntArray.put(ViewIds.toolbar, 1);
    }

    public AppBarBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the bindings array for slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
        this.mDirtyFlags = -1L;
        this.appBar = (AppBarLayout) bindings[0];
        // Clears the view's tag once it has been mapped.
        this.appBar.setTag(null);
        setRootTag(root);
        // The -1 set just above is immediately replaced by 1 here, which also requests the first
        // rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
