/*
 * Data binding for a layout with a SwipeControlViewpager and no variables. A static table maps
 * three view IDs to slots 2–4, mapBindings fills five slots from the root, and the private
 * constructor casts those slots into ViewBindingBase fields. mDirtyFlags starts at -1.
 * invalidateAll() sets it to 1 and requests a rebind, executeBindings() resets it to 0, and
 * hasPendingBindings() is true whenever it is nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.core.widget.SwipeControlViewpager;

public class SwipeViewpagerBinding extends  ViewBindingBase{
    private static final SparseIntArray viewIdToIndex;
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every variable ID without storing the value.
        return true;
    }
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(ResourceIds.topView, 2);
        sparseIntArray.put(ResourceIds.bottomView, 3);
        sparseIntArray.put(ResourceIds.viewPager, 4);
        includedLayouts = null;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Every read and write of mDirtyFlags holds this object's lock, so updates from
            // different callers do not interleave.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public SwipeViewpagerBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for five slots; slots 0 and 1 are not in viewIdToIndex, and slots 2–4 come from the
        // ID table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }

    private SwipeViewpagerBinding(DataBindingComponent bindingComponent, View root, Object[] varList) {
        super(bindingComponent, root, 0
                , (View) varList[3]
                , (LinearLayout) varList[1]
                , (View) varList[2]
                , (RelativeLayout) varList[0]
                , (SwipeControlViewpager) varList[4]
        );
        // Tags left on the views during mapping are cleared, and then the root is tagged with this
        // binding.
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind is scheduled right away.
        invalidateAll();
    }
}
