package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.memowidget.core.widget.ButtonV2View;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding for layout/activity_main.xml. Its only observed field is the included selection bar; it
 * declares no variables.
 */
public class ActivityMainBinding extends ActivityMemoMainBinding {
    /**
     * Slot 0 is the root coordinator layout, slot 1 the content column (tag "binding_1"), which
     * includes the selection bar at slot 2. The views with ids fill slots 3 to 23.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"inflate_main_list_select_header"},
                new int[]{2}, new int[]{LayoutRes.inflate_main_list_select_header});
        sViewsWithIds.put(ViewIds.doneButton, 3);
        sViewsWithIds.put(ViewIds.groupCapsule, 4);
        sViewsWithIds.put(ViewIds.groupSelectButton, 5);
        sViewsWithIds.put(ViewIds.groupTitle, 6);
        sViewsWithIds.put(ViewIds.memoList, 7);
        sViewsWithIds.put(ViewIds.menuButton, 8);
        sViewsWithIds.put(ViewIds.menuCapsule, 9);
        sViewsWithIds.put(ViewIds.searchList, 10);
        sViewsWithIds.put(ViewIds.selectionCancelButton, 11);
        sViewsWithIds.put(ViewIds.speedDial, 12);
        sViewsWithIds.put(ViewIds.toolbar, 13);
        sViewsWithIds.put(ViewIds.toolbarGroupTitle, 14);
        sViewsWithIds.put(ViewIds.groupTintView, 15);
        sViewsWithIds.put(ViewIds.groupIconView, 16);
        sViewsWithIds.put(ViewIds.groupBadgeView, 17);
        sViewsWithIds.put(ViewIds.searchEmptyView, 18);
        sViewsWithIds.put(ViewIds.dragHeader, 19);
        sViewsWithIds.put(ViewIds.dragHint, 20);
        sViewsWithIds.put(ViewIds.syncHeader, 21);
        sViewsWithIds.put(ViewIds.syncHeaderTitle, 22);
        sViewsWithIds.put(ViewIds.syncHeaderStatus, 23);
    }

    /**
     * Bit 0x1 marks the selection bar changed, 0x2 a full rebind. Starts with all bits set, so the
     * binding reports pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (CoordinatorLayout) bindings[0],
                (ButtonV2View) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6],
                (RecyclerView) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[9], (RecyclerView) bindings[10],
                (InflateMainListSelectHeaderBinding) bindings[2], (ImageView) bindings[11], (SpeedDialView) bindings[12],
                (Toolbar) bindings[13], (TextView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16],
                (View) bindings[17], (TextView) bindings[18], (LinearLayout) bindings[19], (TextView) bindings[20],
                (LinearLayout) bindings[21], (TextView) bindings[22], (TextView) bindings[23]);
        // The included selection bar rebinds as part of this binding.
        setContainedBinding(selectionBar);
        // The two tagged views have their mapping tags cleared.
        this.coordinatorLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        selectionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return selectionBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, and every id is reported as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        selectionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selection bar; only fieldId 0 marks it changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own; only the included selection bar runs.
        ViewDataBinding.executeBindingsOn(selectionBar);
    }
}
