/*
 * Builds a test memo record from the widget editor's current view-model state, titled with the
 * given index, and inserts it with the current group colour through the memo view model.
 */
package com.alvefen.memowidget

import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import unnamed.AppLogger
import unnamed.FirestoreManager
import unnamed.JsonProvider
import unnamed.SyncDeviceHelper

internal suspend fun insertTestMemoCoroutine(activity: MemoConfigureWidgetActivity, index: Int) {
    val roomManager = activity.roomDataManager
    val data =
        DbMemoWidgetData()
    val dbMemoData = data.dbMemoData
    // The row id comes from the Room data manager before any other field is filled.
    dbMemoData?.id = roomManager.getNewMemoId()

    val memoViewModel = getMemoViewModelOf(activity)

    dbMemoData?.deleteType = DbMemoData.DeleteType.NOT_DELETED
    dbMemoData?.memoType = memoViewModel.memoType
    // One timestamp is reused so the created and updated times start out equal.
    val currentTime = SyncDeviceHelper.currentTime(activity)
    dbMemoData?.createdTime = currentTime
    dbMemoData?.updatedTime = currentTime
    dbMemoData?.syncId = FirestoreManager.getInstance()
    dbMemoData?.isShowCompletedTodo = memoViewModel.state.isShowCompletedTodo()
    dbMemoData?.isShowFirstScreen = true
    dbMemoData?.memoTitle = "title$index"
    dbMemoData?.imagePath = memoViewModel.state.imagePath()
    dbMemoData?.filesJson = JsonProvider.gson().toJson(memoViewModel.state.files())

    if (memoViewModel.state.isTodoMode()) {
        dbMemoData!!.todoContentJson = memoViewModel.todoJson
    } else {
        dbMemoData!!.memoContent = currentMemoContent(activity)
        AppLogger.log("::::bindSave" + dbMemoData.memoContent)
    }

    dbMemoData?.notificationData = memoViewModel.state.notificationData()
    val groupColor = memoViewModel.state.groupColor()
    memoViewModel.insertMemoData(activity, dbMemoData!!, groupColor)
}
