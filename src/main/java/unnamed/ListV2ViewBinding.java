package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the Compose-backed list row and check box views (view_list_v2_view): the ComposeView
 * they set their content on.
 */
public abstract class ListV2ViewBinding extends ViewDataBinding {
    public final ComposeView composeView;

    protected ListV2ViewBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }

    public static ListV2ViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.view_list_v2_view, root, attachToRoot);
    }
}
