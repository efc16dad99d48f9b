/*
 * Data-binding class for the Compose button layout. inflate delegates to DataBindingUtil, which
 * builds the concrete binding for view_button_v2_view and passes the FrameLayout it finds to the
 * protected constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the Compose-backed button view (view_button_v2_view): the container the ComposeView
 * is added to.
 */
public abstract class ButtonV2ViewBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never null for a binding built from this layout.
     */
    public final FrameLayout container;

    /**
     * Only the concrete binding calls this; localFieldCount goes unchanged to ViewDataBinding.
     */
    protected ButtonV2ViewBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public static ButtonV2ViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.view_button_v2_view, root, attachToRoot);
    }
}
