package com.alvefen.memowidget

import com.alvefen.memowidget.core.db.DbMemoGroupData

/**
 * Applies an emitted group list to [MemoMainActivity]. An empty list is only applied
 * while it is still the current value of the flow.
 */
internal class GroupListCollector(private val activity: MemoMainActivity) {
    suspend operator fun invoke(groupList: List<DbMemoGroupData>) {
        // Identity check: an empty list already replaced in the flow, even by an equal one, is
        // skipped.
        if (groupList.isNotEmpty() || activity.getMainViewModelStatic().memoGroupListFlow().value === groupList) {
            activity.applyMemoDataListStatic(groupList)
        }
    }
}
