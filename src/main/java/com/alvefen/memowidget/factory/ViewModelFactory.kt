/*
 * Supplies a ViewModelProvider.Factory that builds MemoViewModel over a RoomDataManager looked up
 * from a context.
 */
package com.alvefen.memowidget.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.viewmodel.MemoViewModel

/**
 * Makes the older screens' MemoViewModel over the app's one RoomDataManager.
 */
class ViewModelFactory private constructor(private val roomDataManager: RoomDataManager) : ViewModelProvider.Factory {

    /**
     * Ignores which class is asked for and always builds MemoViewModel; the cast throws
     * ClassCastException unless modelClass is MemoViewModel or a supertype.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(MemoViewModel(roomDataManager))!!

    companion object {
        /**
         * Each call builds a new factory, and the private constructor makes this the only way to
         * get one.
         */
        @JvmStatic
        fun getInstance(context: Context): ViewModelFactory = ViewModelFactory(RoomDataManager.getInstance(context))
    }
}
