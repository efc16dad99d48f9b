/*
 * Clears local memo data after an account withdrawal. It asks RoomDataManager to delete the memo
 * data, removes the image files those memos referenced, refreshes memo notifications and shows a
 * memo-not-found state on all widgets. Everything runs on the IO dispatcher under NonCancellable.
 * Image cleanup and the widget update run only when the database step returned a list.
 */
package com.alvefen.memowidget.data

import android.content.Context
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.MemoNotificationManager
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import unnamed.CrashLogger
import unnamed.DebugLog

class AccountWithdrawalLocalDataCleaner(
    private val context: Context,
    private val roomDataManager: RoomDataManager,
    private val memoNotificationManager: MemoNotificationManager
) {
    // Returns the deleted memos, or null when the deletion failed.
    private suspend fun deleteAllMemoData(): List<DbMemoData>? {
        return try {
            roomDataManager.deleteAllMemoDataForAccountWithdrawal()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            CrashLogger.record(error)
            DebugLog.log(error, "account withdrawal: local memo data deletion failed")
            null
        }
    }

    private fun deleteLocalImageFiles(memos: List<DbMemoData>) {
        // A linked set keeps one copy of a path that several memos share, so each file is deleted
        // once. References that resolve to null are skipped.
        val imagePaths = linkedSetOf<String>()
        memos.forEach { memo ->
            try {
                memo.getFiles().forEach { imageReference ->
                    SyncFileItem.getLocalFilePathFromStoragePath(context, imageReference.filePath)
                        ?.let(imagePaths::add)
                }
            } catch (error: Exception) {
                CrashLogger.record(error)
            }
        }

        imagePaths.forEach { path ->
            try {
                File(path).delete()
            } catch (error: Exception) {
                CrashLogger.record(error)
            }
        }
    }

    // Runs to completion even if the calling coroutine is cancelled.
    suspend fun clearAfterAccountWithdrawal(): Unit = withContext(NonCancellable + Dispatchers.IO) {
        val deletedMemos = deleteAllMemoData()

        deletedMemos?.let { memos ->
            deleteLocalImageFiles(memos)
        }

        // Notifications are refreshed even when the database deletion failed.
        memoNotificationManager.showAllMemoNotifications()
        deletedMemos?.let {
            WidgetHelper().showMemoNotFoundOnAllWidgets(context)
        }
    }
}
