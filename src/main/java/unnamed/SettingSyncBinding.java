package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.viewmodels.SettingViewModel;

/**
 * Binding of the sync settings (fragment_setting_sync): the included app bar, the content block
 * between its two dividers with its title, status and description, and the settings view model.
 */
public abstract class SettingSyncBinding extends ViewDataBinding {
    public final View dividerTop;
    public final View dividerBottom;
    public final BindingBase includeAppbar;
    public final LinearLayout layoutContent;
    public final TextView textDescription;
    public final TextView textStatus;
    public final TextView textTitle;
    protected SettingViewModel viewModel;

    protected SettingSyncBinding(Object bindingComponent, View root, int localFieldCount, View dividerTop, View dividerBottom, BindingBase includeAppbar, LinearLayout layoutContent, TextView textDescription, TextView textStatus, TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.includeAppbar = includeAppbar;
        this.layoutContent = layoutContent;
        this.textDescription = textDescription;
        this.textStatus = textStatus;
        this.textTitle = textTitle;
    }

    public abstract void setViewModel(SettingViewModel viewModel);

    public SettingViewModel getViewModel() {
        return viewModel;
    }
}
