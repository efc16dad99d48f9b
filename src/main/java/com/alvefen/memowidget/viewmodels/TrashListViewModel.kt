/*
 * Serves the trash screen: it counts and empties trashed memos through roomDataManager and lists
 * trashed memo groups through MemoRepository, either once or as a Flow.
 */
package com.alvefen.memowidget.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.core.db.DbMemoGroupData
import kotlinx.coroutines.flow.Flow

class TrashListViewModel constructor(
    private val memoRepository: MemoRepository
) : ViewModel() {
    /**
     * Must be assigned before getDeletedCount or deleteAllPermanently is called, or access throws
     * UninitializedPropertyAccessException; the constructor does not set it.
     */
    lateinit var roomDataManager: RoomDataManager

    suspend fun getDeletedCount(): Int {
        return roomDataManager.getDeletedMemoCount()
    }

    suspend fun deleteAllPermanently() {
        roomDataManager.deleteAllMemoToPermanent()
    }

    suspend fun getTrashList(context: Context): List<DbMemoGroupData> {
        return memoRepository.getTrashMemoList(context)
    }

    /**
     * The trashed memos, again on every change of the table. Goes through the repository too.
     */
    fun groupsFlow(): Flow<List<DbMemoGroupData>> {
        // The !! throws NullPointerException if the repository returns null instead of a flow.
        return memoRepository.getTrashMemoListFlow()!!
    }
}
