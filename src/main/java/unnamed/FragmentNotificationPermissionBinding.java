/*
 * Abstract base that holds the sheet's views, found by id and passed up by a generated subclass,
 * plus the view model reference; the subclass implements setViewModel and does the binding, while
 * inflate creates the matching subclass through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the notification-listener permission sheet (fragment_phone_permission_bottom_sheet):
 * the explanation and the four importance buttons, of which the sheet shows the default one.
 */
public abstract class FragmentNotificationPermissionBinding extends ViewDataBinding {
    public final ConstraintLayout btnVisibleImportanceDefault;
    public final ConstraintLayout btnVisibleImportanceHigh;
    public final ConstraintLayout btnVisibleImportanceMax;
    public final ConstraintLayout btnVisibleImportanceUrgent;
    public final TextView layoutVisibleImportanceDefault;
    /**
     * Written only by the subclass's setViewModel; it is null until then, and getViewModel returns
     * it as is.
     */
    protected NotificationPermissionViewModel mViewModel;

    protected FragmentNotificationPermissionBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout btnVisibleImportanceDefault, ConstraintLayout btnVisibleImportanceHigh, ConstraintLayout btnVisibleImportanceMax, ConstraintLayout btnVisibleImportanceUrgent, TextView layoutVisibleImportanceDefault) {
        // localFieldCount is the number of observable fields the subclass watches;
        // FragmentPhonePermissionBottomSheetBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnVisibleImportanceDefault = btnVisibleImportanceDefault;
        this.btnVisibleImportanceHigh = btnVisibleImportanceHigh;
        this.btnVisibleImportanceMax = btnVisibleImportanceMax;
        this.btnVisibleImportanceUrgent = btnVisibleImportanceUrgent;
        this.layoutVisibleImportanceDefault = layoutVisibleImportanceDefault;
    }

    public abstract void setViewModel(NotificationPermissionViewModel viewModel);

    public NotificationPermissionViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentNotificationPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the generated binding for this layout, cast to this type by its
        // generic return; with attachToRoot true the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_phone_permission_bottom_sheet, root, attachToRoot);
    }
}
