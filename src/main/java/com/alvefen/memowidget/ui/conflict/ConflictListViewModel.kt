/*
 * Gives the conflict screen its memo conflict list from the repository through a suspend call.
 * roomDataManager must be assigned before it is read.
 */
package com.alvefen.memowidget.ui.conflict

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager

class ConflictListViewModel (private val memoRepository: MemoRepository) : ViewModel() {

    lateinit var roomDataManager: RoomDataManager

    suspend fun getConflictList(context: Context) = memoRepository.getConflictMemoList(context)
}
