package com.alvefen.memowidget.receiver

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.MemoNotificationManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.CrashLogger
import unnamed.DebugLog
import unnamed.JsonProvider
import unnamed.ResourceIds
import unnamed.StringResources
import unnamed.SyncDeviceHelper
import unnamed.launchSafely

class MemoWidgetTodoClickReceiver : BroadcastReceiver() {
    /**
     * The lock lives in the companion, so every receiver instance in the process waits on the same
     * lock.
     */
    companion object {
        /** 할 일 토글 동시 실행 방지용 뮤텍스 */
        private val toggleMutex = Mutex()
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // A missing extra reads as 0, so it falls through to opening a screen.
        val widgetClickType = intent.getIntExtra("widgetClickType", 0)
        if (widgetClickType == 1) {
            handleTodoToggle(context, intent)
            return
        }

        openWidgetTarget(context, intent)
    }

    /** 인텐트에서 전달받은 memoId/index/body로 해당 할 일의 완료 상태를 DB에서 직접 토글 */
    private fun handleTodoToggle(context: Context, intent: Intent) {
        val memoId = intent.getIntExtra("id", -1)
        val sourceIndex = intent.getIntExtra("todoSourceIndex", -1)
        val expectedBody = intent.getStringExtra("todoBody")
        // The -1 defaults mark a missing extra; the body is required for the stale-index check
        // during the toggle.
        if (memoId == -1 || sourceIndex == -1 || expectedBody == null) {
            CrashLogger.log("widget todo toggle missing extras memoId=$memoId index=$sourceIndex")
            return
        }
        launchSafely("MemoWidgetTodoClickReceiver.toggleTodo") {
            runCatching {
                val saved = toggleTodoCompleted(context, memoId, sourceIndex, expectedBody)
                DebugLog.e("widget todo toggled memoId=%d index=%d saved=%b", memoId, sourceIndex, saved)
                // Surfaces are refreshed even when nothing was saved, so a widget showing outdated
                // rows gets redrawn.
                refreshMemoSurfaces(context, memoId)
                if (saved) notifyEditorTodoChanged(context, memoId)
            }.onFailure {
                CrashLogger.logException(Exception("widget todo toggle failed memoId=$memoId", it))
            }
        }
    }

    /** DB 업데이트 후 위젯/알림 새로고침만 수행한다. */
    private suspend fun refreshMemoSurfaces(context: Context, memoId: Int) {
        val roomDataManager = RoomDataManager.getInstance(context)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        roomDataManager.getWidgetListByMemoId(memoId).forEach { widget ->
            appWidgetManager.notifyAppWidgetViewDataChanged(widget.widgetId, ResourceIds.listview)
        }

        val dbMemoData = roomDataManager.getMemoWidgetData(memoId)
        // The notification is re-posted only when it is enabled for this memo.
        if (dbMemoData?.dbMemoData?.notificationData?.isShowNotification == true) {
            MemoNotificationManager.getInstance(context).registerOngoingNotification(memoId)
        }
    }

    /** Room 저장 완료 후 열린 편집 화면이 최신 값으로 다시 로드되도록 신호를 보낸다. */
    private suspend fun notifyEditorTodoChanged(context: Context, memoId: Int) {
        try {
            // The change signal is sent on the main thread; if the application context is not a
            // MemoWidgetApplication, nothing is sent.
            withContext(Dispatchers.Main) {
                (context.applicationContext as? MemoWidgetApplication)
                    ?.notifyMemoChanged(memoId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashLogger.logException(Exception("widget todo editor notify failed memoId=$memoId", e))
        }
    }

    /** todoSourceIndex 위치의 항목이 기대한 body와 일치할 때만 completed를 반전하고 Room에 저장 */
    private suspend fun toggleTodoCompleted(
        context: Context,
        memoId: Int,
        sourceIndex: Int,
        expectedBody: String
    ): Boolean {
        // Holding the lock across read, modify and write stops two quick taps from both reading
        // the same JSON and losing one flip.
        return toggleMutex.withLock {
            val roomDataManager = RoomDataManager.getInstance(context)
            val dbMemoData = roomDataManager.getMemoWidgetData(memoId)?.dbMemoData
            if (dbMemoData == null) {
                CrashLogger.log("widget todo toggle memo not found memoId=$memoId")
                return@withLock false
            }

            val todoItems = dbMemoData.getMemoTodoItems()
            if (sourceIndex !in todoItems.indices) {
                CrashLogger.log("widget todo toggle index out of range memoId=$memoId index=$sourceIndex")
                return@withLock false
            }
            val targetTodo = todoItems[sourceIndex]
            // An index can be stale if the list changed after the widget rendered, so the body
            // must still match.
            if (targetTodo.body != expectedBody) {
                CrashLogger.log("widget todo toggle body mismatch memoId=$memoId index=$sourceIndex")
                return@withLock false
            }

            targetTodo.completed = !targetTodo.completed
            reinsertTodoItem(todoItems, sourceIndex, targetTodo)
            // The whole reordered list is re-serialized and the memo gets a fresh updated time.
            dbMemoData.todoContentJson = JsonProvider.getGson().toJson(todoItems)
            dbMemoData.updatedTime = SyncDeviceHelper.currentTime(context)
            roomDataManager.updateMemo(dbMemoData)
            true
        }
    }

    /**
     * 완료 상태가 변경된 항목을 제거한 뒤
     * 첫 번째 완료 항목 앞(완료 항목이 없으면 맨 끝)에 다시 삽입한다.
     */
    private fun reinsertTodoItem(
        items: MutableList<MemoTodoItem>,
        sourceIndex: Int,
        todo: MemoTodoItem
    ) {
        items.removeAt(sourceIndex)
        // For example, with [A open, B open, C done] and A toggled to done: removing A leaves [B,
        // C], the first completed item is at 1, and the result is [B, A, C]. If no item is
        // completed, the item goes to the end.
        val firstCompletedIndex = items.indexOfFirst { it.completed }.takeIf { it >= 0 } ?: items.size
        items.add(firstCompletedIndex, todo)
    }

    private fun openWidgetTarget(context: Context, intent: Intent) {
        val size = intent.getIntExtra("size", -1)
        val targetActivity = if (StringResources.shouldOpenConfigure(size)) {
            MemoConfigureWidgetActivity::class.java
        } else {
            MemoMainActivity::class.java
        }

        val clickIntent = Intent(context, targetActivity).apply {
            // The intent is new, so adding the distinct flag bits equals OR-ing them. NEW_TASK is
            // needed to start an activity from a receiver context.
            flags += Intent.FLAG_ACTIVITY_NEW_TASK
            flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
            flags += Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.extras?.let { putExtras(it) }
            // The widget id, defaulting to 0, is carried as the intent data.
            data = Uri.parse("${intent.getIntExtra("widgetId", 0)}")
        }

        // A launch failure is logged instead of being thrown out of the receiver.
        runCatching { context.startActivity(clickIntent) }
            .onFailure { CrashLogger.logException(Exception("widget todo open failed", it)) }
    }
}
