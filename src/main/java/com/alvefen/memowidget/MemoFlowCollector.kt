package com.alvefen.memowidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the memo group list flow of the main view model of [MemoMainActivity],
 * handing each emission to [GroupListCollector].
 */
internal class MemoFlowCollector(private val activity: MemoMainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished apply of the previous list as soon as a newer list
        // arrives.
        activity.getMainViewModelStatic().memoGroupListFlow().collectLatest { groupList ->
            GroupListCollector(activity).invoke(groupList)
        }
    }
}
