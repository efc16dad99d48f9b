/*
 * Background WorkManager task that re-establishes the app's notification listener. doWork checks
 * access through isNotificationListenerEnabled, then requests a rebind of RepostListenerService.
 * It returns its Result directly without suspending and never uses the continuation.
 */
package com.alvefen.memowidget.service;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Asks the system to rebind RepostListenerService only when this app's notification listener is
 * enabled. The result is always success, so the work is never retried.
 */
public final class HealthCheckWorker extends CoroutineWorker {

  public HealthCheckWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  @Override
  public Object doWork(Continuation<? super ListenableWorker.Result> frame) {
    // The application context is used both for building the listener's ComponentName and for the
    // access check.
    Context appContext = getApplicationContext();
    // 리스너 권한이 있으면 재연결 요청
    if (isNotificationListenerEnabled(appContext)) {
      ComponentName cn = new ComponentName(appContext,
          RepostListenerService.class);
      NotificationListenerService.requestRebind(cn);
    }
    ListenableWorker.Result result = ListenableWorker.Result.success();
    return result;
  }

  private boolean isNotificationListenerEnabled(Context appContext) {
    ComponentName cn = new ComponentName(appContext,
        RepostListenerService.class);
    // From Android Q (API 29) access is checked for this exact component; older releases only
    // check whether this package appears among the enabled listener packages, so any listener in
    // the app counts as enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Object systemService = appContext.getSystemService(NotificationManager.class);
      NotificationManager nm = (NotificationManager) systemService;
      return nm.isNotificationListenerAccessGranted(cn);
    } else {
      Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(appContext);
      return packageNames.contains(appContext.getPackageName());
    }
  }
}
