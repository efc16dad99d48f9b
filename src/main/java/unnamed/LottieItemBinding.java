/*
 * Data binding for a list item: a RelativeLayout root with a primary text, a secondary text and a
 * Lottie animation view. The constructor maps the views into four slots and passes them to the
 * base class in the order animation, secondary text, primary text. The layout has no includes and
 * no variables, so the only state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LottieItemBinding extends LottieItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots: 0 root, 1 primary text, 2 secondary text, 3 Lottie animation.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        VIEWS_WITH_IDS.put(ViewIds.primaryText, 1);
        VIEWS_WITH_IDS.put(ViewIds.secondaryText, 2);
        VIEWS_WITH_IDS.put(ViewIds.lottieAnimation, 3);
    }

    public LottieItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private LottieItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Starts at -1 (all bits set) until invalidateAll narrows it to the single flag used.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tag on the root so that the layout's tags are not left on the view.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything, since the layout declares
        // none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound here, so executing bindings only marks the binding as
            // clean.
            this.mDirtyFlags = 0;
        }
    }
}
