package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the custom snack bar (snackbar_custom): an optional icon, the message and an optional
 * action inside the content layout.
 */
public abstract class SnackBarBinding extends ViewDataBinding {
    public final TextView actionButton;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView messageView;

    protected SnackBarBinding(Object bindingComponent, View root, int localFieldCount, TextView actionButton, LinearLayout contentLayout, ImageView iconView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.messageView = messageView;
    }
}
