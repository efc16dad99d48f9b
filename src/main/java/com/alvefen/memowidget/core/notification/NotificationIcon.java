package com.alvefen.memowidget.core.notification;

/**
 * 알림바 아이콘 출력 정보
 */
public final class NotificationIcon {
    /**
     * Constant holder; the private constructor makes this the only instance.
     */
    public static final NotificationIcon INSTANCE = new NotificationIcon();

    /**
     * 기본 아이콘
     */
    public static final int ICON_DEFAULT = 0;

    /**
     * 알림바에서 아이콘 출력 안함
     */
    public static final int ICON_HIDE_NOTIFICATION_BAR = -1;

    private NotificationIcon() {}
}
