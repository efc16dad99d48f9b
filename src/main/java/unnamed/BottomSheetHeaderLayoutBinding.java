/*
 * Typed handle on a header container whose child views are added at run time; it maps no view
 * fields, only the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bottom sheet header container (bottomsheet_custom_header). Header views are added
 * to its root, a LinearLayout.
 */
public abstract class BottomSheetHeaderLayoutBinding extends ViewDataBinding {
    protected BottomSheetHeaderLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Narrows the root's type so callers can add header views without a cast; the cast throws if
     * the layout's root is not a LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    public static BottomSheetHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.bottomsheet_custom_header, root, attachToRoot);
    }
}
