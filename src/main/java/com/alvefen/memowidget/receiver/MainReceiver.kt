/*
 * Runs the day-rollover check and starts periodic notification refresh after an app update, a
 * device boot or the app's own new-day broadcast; all other actions are only logged.
 */
package com.alvefen.memowidget.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.alvefen.memowidget.notification.NotificationRefreshScheduler
import unnamed.DayRolloverHelper
import unnamed.TaskScheduler

class MainReceiver : BroadcastReceiver() {
    override fun onReceive(c: Context, intent: Intent) {
        val action = intent.action
        Log.d("notice", "action received : $action")

        if (action == Intent.ACTION_MY_PACKAGE_REPLACED ||
            action == Intent.ACTION_BOOT_COMPLETED ||
            action == "com.alvefen.memowidget.NEWDAY") {

            // The work runs through TaskScheduler, tagged with this receiver and a label, and the
            // rollover check is done before the refresh schedule is set.
            TaskScheduler.launch(this, "MainReceiver.initializeMemoWidget") {
                DayRolloverHelper.check(c, true)
                // Notification 주기적 갱신 스케줄러 시작
                NotificationRefreshScheduler.schedulePeriodicRefresh(c)
            }
        }
    }
}
