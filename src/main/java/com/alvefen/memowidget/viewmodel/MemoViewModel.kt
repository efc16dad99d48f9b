package com.alvefen.memowidget.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.runBlocking

/**
 * The trash detail screen's memo: reads it and its group, and restores it to the list or deletes it
 * for good, through the app's RoomDataManager. Each call waits for the database, as the screen
 * reads the results in line.
 */
class MemoViewModel(private val roomDataManager: RoomDataManager) : ViewModel() {

    fun getMemo(id: Int): DbMemoData = runBlocking { roomDataManager.getMemoData(id) }

    fun getGroup(groupId: Int): DbGroupData? = runBlocking { roomDataManager.getGroupItem(groupId) }

    /**
     * Marked deleted for good, as emptying the trash does.
     */
    fun deleteMemo(context: Context, id: Int) = runBlocking { roomDataManager.deleteMemoToPermanent(id) }

    fun restoreMemo(context: Context, id: Int) = runBlocking { roomDataManager.restoreMemo(id) }
}
