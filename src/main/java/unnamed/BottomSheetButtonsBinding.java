/*
 * Typed handle on the buttons section: inflate builds bottomsheet_bottom_button_layout through the
 * data binding library, and the subclass stores the mapped button row in a final field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.core.widget.bottomsheet.button.BottomSheetButton;

/**
 * Binding of the buttons section of a sheet (bottomsheet_bottom_button_layout): one
 * BottomSheetButton row.
 */
public abstract class BottomSheetButtonsBinding extends ViewDataBinding {
    public final BottomSheetButton buttons;

    protected BottomSheetButtonsBinding(Object bindingComponent, View root, int localFieldCount, BottomSheetButton buttons) {
        super(bindingComponent, root, localFieldCount);
        this.buttons = buttons;
    }

    /**
     * Inflates with no parent and the root unattached, so the caller must add the root to a
     * container itself.
     */
    public static BottomSheetButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.bottomsheet_bottom_button_layout, root, attachToRoot);
    }
}
