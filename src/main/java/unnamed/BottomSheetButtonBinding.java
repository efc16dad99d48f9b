/*
 * Typed handle on the button row: inflate has the data binding library build
 * bottomsheet_custom_button. The concrete subclass then passes the four views it maps by id into
 * the constructor, which stores them in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bottom sheet button row (bottomsheet_custom_button): a caption, a close text and
 * the negative and positive buttons.
 */
public abstract class BottomSheetButtonBinding extends ViewDataBinding {
    public final TextView caption;
    public final TextView closeButton;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;

    protected BottomSheetButtonBinding(Object bindingComponent, View root, int localFieldCount, TextView caption, TextView closeButton, AppCompatButton negativeButton, AppCompatButton positiveButton) {
        super(bindingComponent, root, localFieldCount);
        this.caption = caption;
        this.closeButton = closeButton;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    /**
     * The generic return casts the result to this type, so this throws at run time if the layout's
     * binding is not a subclass of this one.
     */
    public static BottomSheetButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.bottomsheet_custom_button, root, attachToRoot);
    }
}
