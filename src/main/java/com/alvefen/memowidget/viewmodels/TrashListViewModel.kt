package com.alvefen.memowidget.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import me.thedaybefore.memowidget.core.db.DbMemoGroupData

class TrashListViewModel constructor(
    private val memoRepository: MemoRepository
) : ViewModel() {
    /**
     * Must be assigned before getDeletedCount or deleteAllPermanently, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomDataManager: RoomDataManager

    fun getDeletedCount(): Int {
        return roomDataManager.deletedMemoCount
    }

    fun deleteAllPermanently() {
        roomDataManager.deleteAllMemoToPermanent()
    }

    /**
     * Goes through the repository, so it works without roomDataManager.
     */
    fun getTrashList(context: Context): List<DbMemoGroupData> {
        return memoRepository.getTrashMemoList(context)
    }
}
