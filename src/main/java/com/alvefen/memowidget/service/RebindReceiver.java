/*
 * Requests a rebind of RepostListenerService for every broadcast it receives, ignoring the
 * intent's action and extras, and unlike HealthCheckWorker it does not first check listener
 * access.
 */
package com.alvefen.memowidget.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;

/**
 * RebindReceiver
 * 브로드캐스트 수신 시 RepostListenerService 리스너 재연결을 요청하는 리시버
 */
public final class RebindReceiver extends android.content.BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    NotificationListenerService.requestRebind(
        new ComponentName(context, RepostListenerService.class));
  }
}
