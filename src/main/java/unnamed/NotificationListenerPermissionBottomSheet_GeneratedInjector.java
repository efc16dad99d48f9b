package unnamed;

import com.alvefen.memowidget.core.dialog.NotificationListenerPermissionBottomSheet;

/**
 * The fragment component implements this; the sheet's Hilt base casts the component to it in
 * inject().
 */
public interface NotificationListenerPermissionBottomSheet_GeneratedInjector {
    void injectNotificationListenerPermissionBottomSheet(NotificationListenerPermissionBottomSheet notificationListenerPermissionBottomSheet);
}
