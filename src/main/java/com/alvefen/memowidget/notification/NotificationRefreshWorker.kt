/*
 * Runs the notification refresh as a WorkManager coroutine worker. It first checks the user's
 * refresh preference. If refresh is disabled, it cancels the scheduled refresh and ends; otherwise
 * it runs the refresh and turns any thrown exception into a retry.
 */
package com.alvefen.memowidget.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.AppLogger
import unnamed.NotificationPreferenceReader

class NotificationRefreshWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        val appContext = applicationContext
        
        if (!NotificationPreferenceReader.isRefreshEnabled(appContext)) {
            AppLogger.warn("사용자 설정으로 알림 갱신이 비활성화되었습니다 (Notification refresh disabled by user preference)")
            // Returns success rather than retry, so WorkManager does not run this work again while
            // refresh is off.
            NotificationRefreshScheduler.cancelRefresh(appContext)
            return Result.success()
        }

        // runCatching catches any exception from refresh, so a failure becomes Result.retry with
        // WorkManager's backoff instead of a failed work.
        return runCatching {
            NotificationPreferenceReader.refresh(appContext)
        }.fold(
            onSuccess = {
                AppLogger.info("알림과 위젯 갱신을 완료했습니다 (Notification and widget refresh completed)")
                Result.success()
            },
            onFailure = { throwable ->
                AppLogger.error(throwable, "알림 갱신 중 오류가 발생했습니다. 재시도합니다 (Notification refresh failed, will retry)")
                Result.retry()
            }
        )
    }
}
