package me.thedaybefore.memowidget.core.notification;

/**
 * Sentinel icon values that stored icon settings are compared against.
 */
public class NotificationIcon {

    /**
     * 기본 icon 값
     */
    public static final int ICON_DEFAULT = 0;

    /**
     * 알림바 숨김
     */
    public static final int ICON_HIDE_NOTIFICATION_BAR = -1;
}
