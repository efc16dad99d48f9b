package com.alvefen.memowidget.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.EntryPointAccessors
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DisplayMemoTodoItem
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.receiver.MainReceiver
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MemoWidgetPrefs
import unnamed.CheckboxIcons
import unnamed.CrashLogger
import unnamed.ResourceIds
import unnamed.StringRes
import unnamed.StringUtils
import unnamed.TextStyler
import unnamed.WidgetLayouts

/**
 * 실행중 노티(ONGOING) 관련 처리.
 */
class MemoNotificationManager(
    private val context: Context,
    private val roomDataManager: RoomDataManager
) {
    /**
     * Hilt entry point that getInstance reads through the application context, so callers without
     * field injection can still get this manager.
     */
    interface EntryPointProvider {
        fun memoNotificationManager(): MemoNotificationManager
    }

    companion object {
        /**
         * Older channel ids are only used to inherit their importance and are then deleted; new
         * notifications go to the _v2 ids.
         */
        private const val CHANNEL_ONGOING_IMPORTANCE_MIN_LEGACY = "ongoing_min"
        const val CHANNEL_ONGOING_IMPORTANCE_NORMAL_LEGACY = "ongoing_normal"
        const val CHANNEL_ONGOING_IMPORTANCE_MIN = "ongoing_min_v2"
        const val CHANNEL_ONGOING_IMPORTANCE_NORMAL = "ongoing_normal_v2"

        /**
         * Extra keys on the activity intent built in registerOngoingNotificationInternal.
         */
        const val BUNDLE_IDX = "idx"
        const val BUNDLE_FROM = "from"

        /**
         * Request code for the daily broadcast PendingIntent in setDailyRepeat.
         */
        const val NOTIFICATION_REQUESTID_NEWDAY = 30002
        const val NOTIFICATION_REQUESTID_BACKUP_ALARM = 30004

        const val ACTION_NEWDAY = "com.alvefen.memowidget.NEWDAY"

        private const val NOTIFICATION_LINE_COUNT_OVER_NOUGAT = 3

        /**
         * Process-wide cache: once both fields are set, createOngoingNotificationChannels returns
         * before touching the system again.
         */
        private var notificationOngoingChannel: NotificationChannel? = null
        private var notificationOngoingChannelMin: NotificationChannel? = null

        fun getInstance(context: Context): MemoNotificationManager {
            return EntryPointAccessors.fromApplication(
                context.applicationContext,
                EntryPointProvider::class.java
            ).memoNotificationManager()
        }
    }

    /**
     * Cancels posted notifications on either current ongoing channel whose id is not in
     * activeMemoIds. Ids match because notifyOngoingMemo posts with the memo id. Example: with ids
     * [3, 7] and ongoing notifications 3 and 5 showing, only 5 is cancelled. Notifications on
     * other channels, including the legacy ones, are left alone. Any exception is logged and stops
     * the scan.
     */
    private fun cancelStaleOngoingNotifications(activeMemoIds: List<Int>) {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.activeNotifications.forEach { statusBarNotification ->
                val isOngoingChannel = statusBarNotification.notification.channelId == CHANNEL_ONGOING_IMPORTANCE_NORMAL ||
                    statusBarNotification.notification.channelId == CHANNEL_ONGOING_IMPORTANCE_MIN
                if (isOngoingChannel && statusBarNotification.id !in activeMemoIds) {
                    NotificationManagerCompat.from(context).cancel(statusBarNotification.id)
                }
            }
        } catch (ex: Exception) {
            CrashLogger.log(ex)
        }
    }

    /**
     * Must run before posting, since a notification on a channel that does not exist is not shown
     * on API 26 and later. Creation and legacy deletion are passed to
     * NotificationChannelMigration.migrate as two lambdas.
     */
    private fun createOngoingNotificationChannels() {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationOngoingChannel != null && notificationOngoingChannelMin != null) {
                return
            }

            NotificationChannelMigration.migrate(
                {
                    createOngoingChannels(this, notificationManager)
                },
                {
                    deleteLegacyOngoingChannels(notificationManager)
                }
            )
        } catch (ex: Exception) {
            CrashLogger.log(ex)
        }
    }

    /**
     * Fills the caller's builder in place. The notification is ongoing, so the user cannot swipe
     * it away. It is timestamp-free and alerts only on the first post, so re-posting with the same
     * id on each refresh stays quiet.
     */
    private fun makeDefaultNotificationBuilder(
        strTitle: String,
        strContent: String?,
        idx: Int,
        isPriorityHigh: Boolean,
        icon_show_type: Int,
        contentIntent: PendingIntent,
        nBuilder: NotificationCompat.Builder
    ) {
        nBuilder
            .setContentText(strContent)
            .setSmallIcon(CheckboxIcons.notificationSmallIcon)
            .setOngoing(true)
            .setWhen(0)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)

        // A group key unique to each memo, with no summary, so notifications of different memos
        // are never placed in one shared group.
        nBuilder
            .setGroupSummary(false)
            .setGroup("GROUP$idx")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            nBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        // iconShowType -1 gives the lowest priority, which matches the min channel chosen in
        // notifyOngoingMemo. Otherwise a memo without high priority is hidden on the lock screen
        // and keeps the builder's default priority. These priority values only take effect below
        // API 26, where channels do not decide.
        if (icon_show_type == -1) {
            nBuilder.priority = NotificationCompat.PRIORITY_MIN
        } else {
            if (!isPriorityHigh) {
                nBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
            } else {
                nBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
            }
        }
    }

    /**
     * Builds a silent channel with no vibration, lights, badge or sound. The caller still has to
     * register it with NotificationManager.
     */
    private fun makeNotificationChannel(channelId: String, nameResId: Int, importance: Int): NotificationChannel {
        val channelNow = NotificationChannel(channelId, context.getString(nameResId), importance)
        channelNow.description = context.getString(StringRes.ongoingChannelDescription)
        channelNow.enableVibration(false)
        channelNow.enableLights(false)
        channelNow.setShowBadge(false)
        channelNow.setSound(null, null)
        channelNow.importance = importance
        return channelNow
    }

    /**
     * Reads the memo first. A memo not in NOT_DELETED state has its notification cancelled instead
     * of posted, so deleted memos drop out of the status bar here.
     */
    private suspend fun registerOngoingNotificationInternal(memoId: Int) {
        createOngoingNotificationChannels()

        val dataMemo = roomDataManager.getMemoData(memoId)
        if (dataMemo.deleteType != DbMemoData.DeleteType.NOT_DELETED) {
            stopNotification(memoId)
            return
        }

        val widgetNotiIntent = Intent(context, MemoMainActivity::class.java)
        widgetNotiIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val bundle = Bundle()
        bundle.putInt(BUNDLE_IDX, memoId)
        bundle.putString(BUNDLE_FROM, "notibar")
        widgetNotiIntent.putExtras(bundle)
        // The memo id as intent data makes the intents of different memos unequal under
        // Intent.filterEquals, which ignores extras. With the shared request code 0 and
        // FLAG_UPDATE_CURRENT, each memo therefore gets its own PendingIntent instead of
        // overwriting another memo's extras.
        widgetNotiIntent.data = Uri.parse("" + memoId)

        // FLAG_IMMUTABLE supplies the mutability flag that API 31 and later require.
        val pendingWidgetNotiIntent = PendingIntent.getActivity(
            context,
            0,
            widgetNotiIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notifyOngoingMemo(dataMemo, memoId, pendingWidgetNotiIntent)
        NotificationRefreshScheduler.schedulePeriodicRefresh(context)
    }

    /**
     * Returns at once; the Room read and posting happen on an IO thread in a scope that nothing
     * else holds or cancels.
     */
    fun registerOngoingNotification(memoId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            registerOngoingNotificationInternal(memoId)
        }
    }

    /**
     * Unlike registerOngoingNotification, it re-posts only when the memo is not deleted and its
     * notificationData asks to be shown. Failures are logged.
     */
    fun restoreOngoingNotificationIfRegistered(memoId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dataMemo = roomDataManager.getMemoData(memoId)
                if (dataMemo.deleteType != DbMemoData.DeleteType.NOT_DELETED) {
                    return@launch
                }

                val notificationData = dataMemo.notificationData
                if (notificationData == null || !notificationData.isShowNotification) {
                    return@launch
                }

                registerOngoingNotificationInternal(memoId)
            } catch (ex: Exception) {
                CrashLogger.log(ex)
            }
        }
    }

    /**
     * From API 31, the alarm is set only if exact alarms are permitted, and nothing is scheduled
     * otherwise. RTC_WAKEUP with allow-while-idle fires at the wall-clock time even in Doze.
     */
    private fun setAlarmManager(pIntent: PendingIntent, calendar: Calendar) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmMgr.canScheduleExactAlarms()) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pIntent)
            }
        } else {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pIntent)
        }
    }

    private fun setRemoteContentView(dataMemo: DbMemoData, idx: Int, remoteViews: RemoteViews, notification: Notification) {
        // Background for the completed/all counter, chosen by the app's night-mode preference.
        val checkIcon = if (MemoWidgetPrefs.AppPreferencesHolder.isNightMode(context)) CheckboxIcons.todoCountBackgroundNight else CheckboxIcons.todoCountBackgroundDay

        if (dataMemo.isTodoType) {
            // Starts from an empty container so rows are only those added below.
            remoteViews.removeAllViews(ResourceIds.todoItemContainer)

            var displayList = dataMemo.getDisplayMemoTodoItems()
            // A non-empty title becomes row 0, flagged as a title so its checkbox is hidden below;
            // its completed value is false, so it is always shown.
            if (!TextUtils.isEmpty(dataMemo.memoTitle)) {
                if (displayList == null) {
                    displayList = ArrayList()
                }
                val odob = DisplayMemoTodoItem(false, dataMemo.memoTitle ?: "")
                odob.isTitleItem = true
                displayList.add(0, odob)
            }

            // Only rows actually added count toward the cap. Example: with a title, items [done,
            // open, open, open] and completed items hidden, the rows are title, open, open; the
            // done item is skipped uncounted and the loop stops at the last open one.
            var addLineCount = 0
            for (item in displayList) {
                // 노티에는 최대 세 줄까지만 표시
                if (addLineCount >= NOTIFICATION_LINE_COUNT_OVER_NOUGAT) {
                    break
                }

                val remoteViewsItem = RemoteViews(context.packageName, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) WidgetLayouts.todoItemLegacy else WidgetLayouts.todoItem)
                val sb = TextStyler()
                remoteViewsItem.setTextViewText(ResourceIds.memoText, sb.applyStyle(item.body, item.completed))

                if (item.completed) {
                    remoteViewsItem.setImageViewResource(ResourceIds.checkboxImage, CheckboxIcons.checkboxChecked)
                    remoteViewsItem.setTextViewText(ResourceIds.memoText, sb.applyStyle(item.body, item.completed))
                } else {
                    remoteViewsItem.setImageViewResource(ResourceIds.checkboxImage, CheckboxIcons.checkboxUnchecked)
                }

                if (item.isTitleItem) {
                    remoteViewsItem.setViewVisibility(ResourceIds.checkboxImage, View.GONE)
                } else {
                    remoteViewsItem.setViewVisibility(ResourceIds.checkboxImage, View.VISIBLE)
                }

                if (!item.completed || (dataMemo.isShowCompletedTodo && item.completed)) {
                    remoteViews.addView(ResourceIds.todoItemContainer, remoteViewsItem)
                    addLineCount++
                }
            }
            remoteViews.setViewVisibility(ResourceIds.todoCountText, View.VISIBLE)
            // Counter text such as 2/5, built from the memo's display counts.
            remoteViews.setTextViewText(ResourceIds.todoCountText, dataMemo.displayCompletedTodoCount.toString() + "/" + dataMemo.displayAllTodoCount)
            remoteViews.setInt(ResourceIds.todoCountText, "setBackgroundResource", checkIcon)
        } else {
            // With no title, the trimmed content is shown, or null text if there is no content.
            // With a title, the title is placed above the content.
            if (TextUtils.isEmpty(dataMemo.memoTitle)) {
                remoteViews.setTextViewText(
                    ResourceIds.memoText,
                    dataMemo.memoContent?.let { StringUtils.trim(it).toString() }
                )
            } else {
                val content = dataMemo.memoTitle + "\n" + dataMemo.memoContent
                remoteViews.setTextViewText(ResourceIds.memoText, content)
            }
            remoteViews.setInt(ResourceIds.memoText, "setMaxLines", 3)
        }

        if (!dataMemo.isTitleExist && !dataMemo.isBodyExist) {
            remoteViews.setViewVisibility(ResourceIds.emptyMemoView, View.VISIBLE)
            remoteViews.removeAllViews(ResourceIds.todoItemContainer)
        } else {
            remoteViews.setViewVisibility(ResourceIds.emptyMemoView, View.GONE)
        }
    }

    /**
     * Callers must pass a memo whose notificationData is set, because the !! below throws
     * otherwise. The layout depends on the API level and the memo type, and a failure to create it
     * prints the error and posts nothing. Posting with idx replaces the earlier notification of
     * the same memo.
     */
    fun notifyOngoingMemo(dataMemo: DbMemoData, idx: Int, contentIntent: PendingIntent) {
        val remoteViews = try {
            RemoteViews(
                context.packageName,
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        if (dataMemo.isTodoType) WidgetLayouts.ongoingTodo else WidgetLayouts.ongoingMemo
                    }

                    dataMemo.isTodoType -> {
                        WidgetLayouts.ongoingTodoLegacy
                    }

                    else -> {
                        WidgetLayouts.ongoingMemoLegacy
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val nd = dataMemo.notificationData!!
        // iconShowType -1 selects the min channel, and any other value selects the normal one.
        val channelId = if (nd.iconShowType == -1) CHANNEL_ONGOING_IMPORTANCE_MIN else CHANNEL_ONGOING_IMPORTANCE_NORMAL
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setCustomContentView(remoteViews)
        makeDefaultNotificationBuilder(context.getString(StringRes.notificationTitle), dataMemo.memoContent, idx, nd.isPriorityHigh, nd.iconShowType, contentIntent, builder)

        val notification = builder.build()
        // The content is written into the same RemoteViews that was given to setCustomContentView,
        // after build().
        setRemoteContentView(dataMemo, idx, remoteViews, notification)

        try {
            NotificationManagerCompat.from(context).notify(idx, notification)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A fixed request code with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call, so
     * AlarmManager replaces any earlier daily alarm instead of adding a second one. The alarm is
     * one-shot.
     */
    fun setDailyRepeat() {
        val intent = Intent(context, MainReceiver::class.java)
        intent.action = ACTION_NEWDAY
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            NOTIFICATION_REQUESTID_NEWDAY,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Always fires on the next day at 00:00:01. Example: a call at any time on the 31st fires
        // on the 1st of the next month, because Calendar.add rolls the month over.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 1
        calendar[Calendar.MILLISECOND] = 0
        setAlarmManager(pendingIntent, calendar)
    }

    /**
     * A null memo list returns without cancelling anything. Memos with notificationData showing
     * are kept even if deleted, and registerOngoingNotificationInternal later cancels those. Each
     * item id is used both as the notification id and to load the memo. Stale notifications are
     * cancelled first, then each memo is posted in turn in the same coroutine.
     */
    fun showAllMemoNotifications() {
        CoroutineScope(Dispatchers.IO).launch {
            val dbList = roomDataManager.getMemoWidgetList() ?: return@launch
            val activeOngoingMemos = dbList
                .filter { item ->
                    val memoData = item.dbMemoData
                    memoData != null && memoData.notificationData?.isShowNotification == true
                }
            val activeOngoingMemoIds = activeOngoingMemos.map { it.id }
            cancelStaleOngoingNotifications(activeOngoingMemoIds)

            activeOngoingMemoIds.forEach { memoId ->
                registerOngoingNotificationInternal(memoId)
            }
        }
    }

    /**
     * Cancelling an id with nothing posted has no effect.
     */
    fun stopNotification(memoId: Int) {
        NotificationManagerCompat.from(context).cancel(memoId)
    }

    /**
     * Removes the pre-v2 channels from the system.
     */
    private fun deleteLegacyOngoingChannels(notificationManager: NotificationManager) {
        notificationManager.deleteNotificationChannel(CHANNEL_ONGOING_IMPORTANCE_NORMAL_LEGACY)
        notificationManager.deleteNotificationChannel(CHANNEL_ONGOING_IMPORTANCE_MIN_LEGACY)
    }

    /**
     * Creates each missing channel. Its importance is resolved through
     * NotificationChannelMigration from the matching legacy id, with IMPORTANCE_DEFAULT as the
     * fallback for normal and IMPORTANCE_MIN for min. Re-creating an existing channel id does not
     * change the importance the system already holds, so a user's setting survives later calls.
     */
    private fun createOngoingChannels(manager: MemoNotificationManager, notificationManager: NotificationManager) {
        if (notificationOngoingChannel == null) {
            notificationOngoingChannel = manager.makeNotificationChannel(
                CHANNEL_ONGOING_IMPORTANCE_NORMAL,
                StringRes.ongoingNormalChannelName,
                NotificationChannelMigration.resolveInheritedChannelImportance(
                    notificationManager,
                    CHANNEL_ONGOING_IMPORTANCE_NORMAL_LEGACY,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            notificationManager.createNotificationChannel(notificationOngoingChannel!!)
        }
        if (notificationOngoingChannelMin == null) {
            notificationOngoingChannelMin = manager.makeNotificationChannel(
                CHANNEL_ONGOING_IMPORTANCE_MIN,
                StringRes.ongoingMinChannelName,
                NotificationChannelMigration.resolveInheritedChannelImportance(
                    notificationManager,
                    CHANNEL_ONGOING_IMPORTANCE_MIN_LEGACY,
                    NotificationManager.IMPORTANCE_MIN
                )
            )
            notificationManager.createNotificationChannel(notificationOngoingChannelMin!!)
        }
    }
}
