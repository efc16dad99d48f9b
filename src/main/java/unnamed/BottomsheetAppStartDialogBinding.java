/*
 * Binds the app-start bottom sheet layout. The public constructor has mapBindings gather the root
 * and the nine views with ids into one array. The private constructor then hands slots 1 to 9 to
 * the base class's view fields in slot order. The dirty flag goes from set, through invalidateAll,
 * to cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.core.widget.ButtonV2View;

/**
 * Binding for layout/bottomsheet_app_start_dialog.xml. It declares no variables, so invalidateAll
 * and executeBindings only set and clear the dirty flag.
 */
public class BottomsheetAppStartDialogBinding extends BottomSheetContentBinding {
    /**
     * There are no included layouts, so mapBindings finds only the views of this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root (tag "layout/bottomsheet_app_start_dialog_0"); the views with these ids
     * fill slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.backgroundView, 1);
        sViewsWithIds.put(ViewIds.ctaButton, 2);
        sViewsWithIds.put(ViewIds.dismissButton, 3);
        sViewsWithIds.put(ViewIds.frequencyButton, 4);
        sViewsWithIds.put(ViewIds.imageContainer, 5);
        sViewsWithIds.put(ViewIds.imageView, 6);
        sViewsWithIds.put(ViewIds.overlineView, 7);
        sViewsWithIds.put(ViewIds.subtitleView, 8);
        sViewsWithIds.put(ViewIds.titleView, 9);
    }

    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public BottomsheetAppStartDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The count 10 is the root plus the nine id views, and it must grow with any id added to
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BottomsheetAppStartDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot number given in sViewsWithIds: renumbering a slot without
        // changing its cast here puts the wrong view in a field or throws ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (ButtonV2View) bindings[2], (ButtonV2View) bindings[3],
                (ButtonV2View) bindings[4], (FrameLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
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
        // No observable fields are bound, so a field change never requests a rebind.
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
