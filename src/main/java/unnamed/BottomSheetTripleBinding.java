/*
 * Typed handle on the sheet frame: its three FrameLayout sections are holders that receive the
 * roots of the header, content and buttons bindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bottom sheet frame (bottomsheet_core_dialog) with three sections: header, content
 * and buttons, each filled with another binding's root.
 */
public abstract class BottomSheetTripleBinding extends ViewDataBinding {
    public final FrameLayout firstSection;
    public final FrameLayout secondSection;
    public final FrameLayout thirdSection;

    protected BottomSheetTripleBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout firstSection, FrameLayout secondSection, FrameLayout thirdSection) {
        super(bindingComponent, root, localFieldCount);
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

    /**
     * This is the only inflate, and it takes no parent, so the frame is always built detached and
     * the caller must place its root.
     */
    public static BottomSheetTripleBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutRes.bottomsheet_core_dialog, null, false);
    }
}
