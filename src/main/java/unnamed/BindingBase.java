package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for the transparent app bar that other layouts include
 * (include_appbar_layout_transparent). It holds the toolbar.
 */
public abstract class BindingBase extends ViewDataBinding {
    public final Toolbar toolbar;

    protected BindingBase(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
