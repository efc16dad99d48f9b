/*
 * Holds typed references to the notification settings screen's three setting rows, so callers
 * reach each row without a view lookup; the base class keeps the root view and the count of
 * observed fields.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the notification settings screen (activity_notification_setting): its three setting
 * rows.
 */
public abstract class NotificationSettingBinding extends ViewDataBinding {
    public final ConstraintLayout hideLockscreenItem;
    public final ConstraintLayout notificationIconItem;
    public final ConstraintLayout statusBarIconItem;

    /**
     * The rows arrive already found in the inflated layout; this constructor only stores them.
     */
    protected NotificationSettingBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout hideLockscreenItem, ConstraintLayout notificationIconItem, ConstraintLayout statusBarIconItem) {
        super(bindingComponent, root, localFieldCount);
        this.hideLockscreenItem = hideLockscreenItem;
        this.notificationIconItem = notificationIconItem;
        this.statusBarIconItem = statusBarIconItem;
    }
}
