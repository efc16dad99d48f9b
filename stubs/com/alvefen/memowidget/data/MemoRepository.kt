// TEMPORARY until src/main/java/com/alvefen/memowidget/data/MemoRepository.kt enters the build: the lookups the memo editor makes, as that file makes them
package com.alvefen.memowidget.data
import com.alvefen.memowidget.db.RoomDataManager
class MemoRepository {
    lateinit var roomDataManager: RoomDataManager
    suspend fun getWidgetItem(widgetId: Int) = roomDataManager.getWidgetData(widgetId)
    suspend fun getMemoWidgetItem(memoWidgetId: Int) = roomDataManager.getMemoWidgetData(memoWidgetId)
    suspend fun getMemoWidgetItemByWidgetId(widgetId: Int) = roomDataManager.getMemoWidgetDataWidgetId(widgetId)
    suspend fun getGroupItem(groupId: Int) = roomDataManager.getGroupItem(groupId)
    suspend fun getMemoItem(memoId: Int) = roomDataManager.getMemoData(memoId)
}
