/*
 * Holds a MemoRepository and a private DataManager created along with the ViewModel; it declares
 * no other members.
 */
package com.alvefen.memowidget.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.data.DataManager
import com.alvefen.memowidget.data.MemoRepository

@StabilityInferred(parameters = 0)
class MemoOnboardViewModel(
    private val repository: MemoRepository
) : ViewModel() {

    private var dataManager = DataManager()
}
