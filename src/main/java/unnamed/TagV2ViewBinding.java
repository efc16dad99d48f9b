/*
 * A typed data-binding class for the tag view layout: inflate builds it through DataBindingUtil,
 * and the constructor keeps the layout's ComposeView for callers to set content on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the Compose-backed tag view (view_tag_v2_view): the ComposeView it sets its content
 * on.
 */
public abstract class TagV2ViewBinding extends ViewDataBinding {
    public final ComposeView composeView;

    protected TagV2ViewBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }

    public static TagV2ViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding for this layout id, and attachToRoot decides whether
        // the view is added to root.
        return DataBindingUtil.inflate(inflater, LayoutRes.view_tag_v2_view, root, attachToRoot);
    }
}
