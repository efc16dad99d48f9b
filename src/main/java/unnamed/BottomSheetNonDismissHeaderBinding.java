/*
 * Typed handle on the header without a close button: inflate has the data binding library build
 * bottomsheet_non_dismiss_header_layout_view, and the subclass stores the mapped caption and title
 * views in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bottom sheet header without a close button
 * (bottomsheet_non_dismiss_header_layout_view): a caption and a title.
 */
public abstract class BottomSheetNonDismissHeaderBinding extends ViewDataBinding {
    public final TextView captionView;
    public final TextView titleView;

    protected BottomSheetNonDismissHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView captionView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.captionView = captionView;
        this.titleView = titleView;
    }

    /**
     * Calls DataBindingUtil directly rather than the three-argument overload, with the same
     * effect: no parent and an unattached root that the caller must place.
     */
    public static BottomSheetNonDismissHeaderBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutRes.bottomsheet_non_dismiss_header_layout_view, null, false);
    }

    public static BottomSheetNonDismissHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.bottomsheet_non_dismiss_header_layout_view, root, attachToRoot);
    }
}
