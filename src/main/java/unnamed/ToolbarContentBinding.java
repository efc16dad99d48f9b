/*
 * Data binding for a settings layout with an included app bar. The constructor maps nine view
 * slots, passes slots 2 to 8 to SettingSyncBinding and keeps slots 0 and 1 as local layouts.
 * executeBindings only clears the dirty flags and rebinds the included app bar. setViewModel
 * stores the model without marking anything dirty, so no view is bound to it here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvefen.memowidget.viewmodels.SettingViewModel;

public class ToolbarContentBinding extends SettingSyncBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 (all bits set) until invalidateAll sets 0x4; bit 0x1 marks a change reported by
     * the included app bar.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    public ToolbarContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of nine slots from the include table and the view id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the dividers, 4 the included app bar binding, 5 the content layout,
        // and 8, 7, 6 are the description, status and title text views, passed in that order.
        super(bindingComponent, root, 1, (View) bindings[2], (View) bindings[3], (BindingBase) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6]);
        // Registers the include as a child binding so its changes and rebinds are tied to this
        // binding.
        setContainedBinding(includeAppbar);

        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);

        setRootTag(root);
        // Marks everything dirty at the end of construction so the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        // The include is checked outside the lock, after this binding's own flags.
        if (includeAppbar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The include is invalidated too, so a full rebind covers both bindings.
        includeAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(includeAppbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object callbackArg, int mutationsArg) {
        // Field id 0 is the included app bar, the only observed field (count 1 passed to super).
        if (localFieldId != 0) return false;
        return onAppBarChanged((BindingBase) callbackArg, mutationsArg);
    }

    private boolean onAppBarChanged(BindingBase appBar, int localFieldId) {
        // The second argument is the mutations value from onFieldChange; only 0 sets bit 0x1 and
        // reports a change.
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one handled; any other id returns false and nothing is set.
        if (4 == variableId) {
            setViewModel((SettingViewModel) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(SettingViewModel connected) {
        viewModel = connected;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root, includes the transparent app bar layout at slot 4.
        sIncludes.setIncludes(0, new String[]{"include_appbar_layout_transparent"}, new int[]{4}, new int[]{LayoutRes.include_appbar_layout_transparent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dividerTop, 2);
        sViewsWithIds.put(ViewIds.dividerBottom, 3);
        sViewsWithIds.put(ViewIds.layoutContent, 5);
        sViewsWithIds.put(ViewIds.textTitle, 6);
        sViewsWithIds.put(ViewIds.textStatus, 7);
        sViewsWithIds.put(ViewIds.textDescription, 8);
    }
}
