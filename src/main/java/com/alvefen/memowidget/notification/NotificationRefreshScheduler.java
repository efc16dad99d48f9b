/*
 * Schedules and cancels an hourly WorkManager job that runs NotificationRefreshWorker. The job is
 * keyed by one unique name, so both methods act on the same job.
 */
package com.alvefen.memowidget.notification;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public final class NotificationRefreshScheduler {

    public static final int $stable = 0;
    public static final NotificationRefreshScheduler INSTANCE = new NotificationRefreshScheduler();
    private static final String NOTIFICATION_REFRESH_WORKER = "notification_refresh_worker";

    private NotificationRefreshScheduler() {
    }

    public static void schedulePeriodicRefresh(Context context) {
        // The job repeats every hour. When the worker asks for a retry, the delay starts at 15
        // minutes and grows exponentially.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(NotificationRefreshWorker.class, 1, TimeUnit.HOURS).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES).build();
        // With the UPDATE policy, a repeat call updates the existing job in place instead of
        // enqueuing a second one.
        WorkManager.Companion.getInstance(context).enqueueUniquePeriodicWork(NOTIFICATION_REFRESH_WORKER, ExistingPeriodicWorkPolicy.UPDATE, workRequest);
    }

    public static void cancelRefresh(Context context) {
        WorkManager.Companion.getInstance(context).cancelUniqueWork(NOTIFICATION_REFRESH_WORKER);
    }
}
