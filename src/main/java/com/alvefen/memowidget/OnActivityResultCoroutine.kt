/*
 * Handles a result returned to the widget configuration screen. A result flagged as a new memo
 * resets the editor and rebinds it. A result carrying a memo id loads that memo under an editing
 * lock, then loads the widget's data under a narrower lock. After each suspending load, a bind
 * token check drops the result if a newer bind has started. Locks are released in finally blocks,
 * inner before outer.
 */
package com.alvefen.memowidget

import android.content.Intent
import unnamed.MemoEditType

internal suspend fun onActivityResultCoroutine(
    data: Intent?,
    activity: MemoConfigureWidgetActivity,
) {
        if (data != null && data.getBooleanExtra("isNewMemo", false)) {
            activity.resetMemoStateDefault()
                        val isTodoMode = data.getBooleanExtra("isTodoMode", false)
                        getMemoViewModelOf(activity).state.setTodoMode(isTodoMode)
            bindBundleDataSuspend(activity, true, true, activity.currentBindToken())
                        activity.invalidateOptionsMenu()
            return
        }

        // A missing extra yields -1 and a null intent yields null; both are rejected below.
        val id = data?.getIntExtra("id", -1)
        if (id == null || id <= 0) {
            return
        }
        val memoViewModel = getMemoViewModelOf(activity)
    val bindToken = activity.currentBindToken(appWidgetId = memoViewModel.state.appWidgetId)
    activity.applyEditingLock(bindToken)
    try {
        val widgetModel = memoViewModel.loadMemo(id)
        // The load suspends, so the activity may have started a newer bind meanwhile; a stale
        // token means this result is discarded.
        if (!activity.isTokenValidOf(bindToken)) {
            return
        }
        activity.resetMemoStateDefault()
        memoViewModel.state.editMode = MemoEditType.APP_PIN_WIDGET_EDIT
        memoViewModel.state.memoId = widgetModel.id
        memoViewModel.state.syncId = widgetModel.syncId
        // The second token adds the loaded memo's id, so the inner lock and validity check are
        // tied to this memo.
        val memoBindToken = bindToken.copy(memoId = widgetModel.id)
        activity.applyEditingLock(memoBindToken)
        try {
            val updatedWidgetModel = memoViewModel.findWidgetData(memoViewModel.state.appWidgetId)
            if (!activity.isTokenValidOf(memoBindToken)) {
                return
            }
            // A null widget lookup keeps the existing edit widget data.
            updatedWidgetModel?.let { memoViewModel.state.editWidgetData = it }
            memoViewModel.syncDeviceState(activity.application as MemoWidgetApplication)

            if (activity.bindMemoDataAsync(widgetModel, memoBindToken)) {
                activity.invalidateOptionsMenu()
            }
        } finally {
            // Cleared only if the memo token is still valid, so a newer bind's lock is left alone.
            activity.clearEditingLockIfValid(memoBindToken)
        }
    } finally {
        activity.clearEditingLockIfValid(bindToken)
    }
}
