package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of one withdrawal option of the account settings (include_account_withdrawal_notice): its
 * icon, title, description and check mark.
 */
public abstract class OptionItemBinding extends ViewDataBinding {
    public final ImageView checkIcon;
    public final ImageView icon;
    public final TextView text1;
    public final TextView text2;

    protected OptionItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView checkIcon,
            ImageView icon, TextView text1, TextView text2) {
        super(bindingComponent, root, localFieldCount);
        this.checkIcon = checkIcon;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
    }
}
