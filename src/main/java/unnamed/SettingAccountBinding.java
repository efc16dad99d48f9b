package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.core.widget.ButtonV2View;

/**
 * Binding of the account settings (fragment_setting_account) as the account screen uses it: the
 * three withdrawal options in layout order (option1, option3, option2), the delete button and the
 * container around it.
 */
public abstract class SettingAccountBinding extends ViewDataBinding {
    public final ButtonV2View button;
    public final View delete;
    public final OptionItemBinding option1;
    public final OptionItemBinding option2;
    public final OptionItemBinding option3;

    protected SettingAccountBinding(Object bindingComponent, View root, int localFieldCount, ButtonV2View button,
            View delete, OptionItemBinding option1, OptionItemBinding option2, OptionItemBinding option3) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.delete = delete;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }
}
