/*
 * Keeps the app's ongoing memo notifications on screen through two listener callbacks. On
 * connection it reposts all memos. On removal it filters events down to this package's ongoing
 * notifications on two fixed channels, and to user cancels only. It then hands the notification id
 * to the shared MemoNotificationManager, which decides whether to repost it.
 */
package com.alvefen.memowidget.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.alvefen.memowidget.notification.MemoNotificationManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * RepostListenerService
 * 리스너 연결 시 모든 메모 알림을 표시하고,
 * 앱의 진행 중 메모 알림이 취소되었을 때
 * 알림 채널/조건 검사 후 등록된 메모라면 알림을 다시 표시함
 */
public final class RepostListenerService extends NotificationListenerService {

    /**
     * True only when the notification is ongoing and its channel id equals one of the two literal
     * ids; a null channel id gives false, because Intrinsics.areEqual compares nulls without
     * throwing.
     */
    private boolean isOngoingMemoNotification(StatusBarNotification statusBarNotification) {
        String channelId = statusBarNotification.getNotification().getChannelId();
        String CHANNEL_ID_NORMAL_V2 = "ongoing_normal_v2";
        String CHANNEL_ID_MIN_V2 = "ongoing_min_v2";
        return statusBarNotification.isOngoing()
                && (Intrinsics.areEqual(channelId, CHANNEL_ID_NORMAL_V2)
                    || Intrinsics.areEqual(channelId, CHANNEL_ID_MIN_V2));
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        MemoNotificationManager memoNotificationManager =
                MemoNotificationManager.Companion.getInstance(getApplicationContext());
        memoNotificationManager.showAllMemoNotifications();
    }

    /**
     * Removals for any other reason code, such as the app cancelling its own notification, fall
     * through with no repost, so the app can still remove these notifications itself.
     */
    @Override
    public void onNotificationRemoved(
            StatusBarNotification statusBarNotification, RankingMap rankingMap, int i) {
        // 2: REASON_CANCEL, 3: REASON_CANCEL_ALL
        if (Intrinsics.areEqual(statusBarNotification.getPackageName(), getPackageName())
                && isOngoingMemoNotification(statusBarNotification)
                && (i == 2 || i == 3)) {
            MemoNotificationManager memoNotificationManager =
                    MemoNotificationManager.Companion.getInstance(getApplicationContext());
            // Only the notification id is passed, so the manager must be able to match a memo by
            // that id alone.
            memoNotificationManager.restoreOngoingNotificationIfRegistered(
                    statusBarNotification.getId());
        }
    }
}
