/*
 * Hilt component entry point that injects members into a NotificationSettingActivity.
 */
package com.alvefen.memowidget.notification;

public interface NotificationSettingActivity_GeneratedInjector {
    void injectNotificationSettingActivity(NotificationSettingActivity notificationSettingActivity);
}
