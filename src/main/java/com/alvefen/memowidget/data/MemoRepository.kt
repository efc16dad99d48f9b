/*
 * Serves memo, group, widget and color data to callers, mostly by forwarding calls to a
 * RoomDataManager and a FirestoreManager. Both managers are lateinit fields, so they must be
 * assigned before any method that uses them runs. The two color-list methods join Room rows to the
 * id-to-item map from GroupColorRepository and drop ids the map lacks. Most Flow getters turn null
 * emissions into empty lists.
 */
package com.alvefen.memowidget.data

import android.content.Context
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.db.RoomDataManager
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.GroupColorRepository
import unnamed.FirestoreManager

class MemoRepository {
    /**
     * Reading either field before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var firestoreManager: FirestoreManager
    lateinit var roomDataManager: RoomDataManager

    fun getDefaultGroupColor(context: Context): GroupColorItem {
        return GroupColorRepository.getDefaultColor(context)
    }

    // "default" first, then up to six recently used colors, then filled up to seven from all colors
    suspend fun getRecentGroupColors(context: Context): MutableList<GroupColorItem> {
        val localDataList = roomDataManager.getRecentGroupColors()

        val groupColorMap = GroupColorRepository.getGroupColors(context)
        var groupColorList = mutableListOf<GroupColorItem>()
        // The !! throws NullPointerException if the color map has no "default" key, so that entry
        // must exist.
        groupColorList.add(groupColorMap["default"]!!)

        // Only the first six Room rows are looked at. Ids missing from the map or already in the
        // list are skipped, so fewer than six may be added.
        localDataList?.forEachIndexed { index, dbGroupData ->
            if (index < 6) {
                val groupColorId = dbGroupData.groupColorId
                val groupColorItem = groupColorMap[groupColorId]
                groupColorItem?.let {
                    if(!isAvaiableGroupColorItem(groupColorList, it.id)) {
                        groupColorList.add(groupColorItem)
                    }
                }
            }
        }

        // Top-up step: all colors are walked in their given order, adding unseen ones until the
        // size reaches seven. For example, default plus two recent colors gives three, then the
        // first four new colors are appended. The inner size check is repeated because forEach
        // cannot break out early.
        if(groupColorList.size < 7) {
            GroupColorRepository.getAllGroupColors(context)?.forEach { groupColorItem: GroupColorItem ->
                if(groupColorList.size < 7) {
                    if(!isAvaiableGroupColorItem(groupColorList, groupColorItem.id)) {
                        groupColorList.add(groupColorItem)
                    }
                }
            }
        }

        return groupColorList
    }

    suspend fun getCurrentUsingGroupColors(context: Context): MutableList<GroupColorItem> {
        val localDataList = roomDataManager.getCurrentUsingGroupColors()

        val groupColorMap = GroupColorRepository.getGroupColors(context)
        var groupColorList = mutableListOf<GroupColorItem>()

        // Room's order is kept and unknown ids are dropped. Unlike the recent list, there is no
        // duplicate check or size cap.
        localDataList?.forEach { query ->
            val groupColorId = query.groupColorId
            val groupColorItem = groupColorMap[groupColorId]
            groupColorItem?.let {
                groupColorList.add(groupColorItem)
            }
        }

        return groupColorList
    }

    fun getMemoGroupListFlow(): Flow<List<DbMemoGroupData>> {
        // orEmpty turns a null emission into an empty list, so collectors always get a non-null
        // list.
        return roomDataManager.memoGroupListFlow.map { it.orEmpty() }
    }

    fun getMemoGroupListByGroupColorIdFlow(groupColorId: String) : Flow<List<DbMemoGroupData>> {
        return roomDataManager.getMemoGroupListByGroupColorIdFlow(groupColorId).map { it.orEmpty() }
    }

    fun getConflictMemoListFlow(): Flow<List<DbMemoGroupData>>? {
        // Unlike the other flows, this one is passed through without an orEmpty mapping.
        return roomDataManager.conflictedMemoWidgetListFlow
    }

    fun getTrashMemoListFlow(): Flow<List<DbMemoGroupData>>? {
        return roomDataManager.deletedMemoWidgetListFlow.map { it.orEmpty() }
    }

    suspend fun getConflictMemoList(context: Context): List<DbMemoGroupData> {
        return roomDataManager.getConflictedMemoWidgetList()
    }

    suspend fun getTrashMemoList(context: Context): List<DbMemoGroupData> {
        return roomDataManager.getDeletedMemoWidgetList()
    }

    suspend fun getMemoGroupList(context: Context): List<DbMemoGroupData> {
        return roomDataManager.getMemoGroupList()
    }

    suspend fun getMemoGroupListByGroupColorId(context: Context, groupColorId: String): List<DbMemoGroupData> {
        return roomDataManager.getMemoGroupListByGroupColorId(groupColorId)
    }

    suspend fun updateGroupItem(dbGroupData: DbGroupData) {
        roomDataManager.updateGroup(dbGroupData)
    }

    /**
     * Returns true when an item with this id is already in the list, and false for an empty list.
     * contentEquals compares the two ids by their characters.
     */
    fun isAvaiableGroupColorItem(groupColorList: MutableList<GroupColorItem>, groupColorId: String): Boolean {
        groupColorList.forEach {
            if(it.id.contentEquals(groupColorId)) {
                return true
            }
        }

        return false
    }

    suspend fun getWidgetItem(widgetId: Int): DbWidgetData? {
        return roomDataManager.getWidgetData(widgetId)
    }

    suspend fun getMemoWidgetItem(memoWidgetId: Int): DbMemoWidgetData? {
        return roomDataManager.getMemoWidgetData(memoWidgetId)
    }

    suspend fun getMemoWidgetItemByWidgetId(widgetId: Int): DbMemoWidgetData? {
        return roomDataManager.getMemoWidgetDataWidgetId(widgetId)
    }

    suspend fun getGroupItem(groupId: Int): DbGroupData? {
        return roomDataManager.getGroupItem(groupId)
    }

    /**
     * This overload looks a group up by its String color id, while the Int overload above uses the
     * group id.
     */
    suspend fun getGroupItem(groupColorId: String): DbGroupData? {
        return roomDataManager.getGroupByColorId(groupColorId)
    }

    suspend fun getMemoGroupItem(groupId: Int): DbMemoGroupData? {
        return roomDataManager.getMemoGroupData(groupId)
    }

    suspend fun getMemoItem(memoId: Int): DbMemoData? {
        return roomDataManager.getMemoData(memoId)
    }

    /**
     * A null userId is passed to the manager unchanged.
     */
    suspend fun getFirestoreUserDocument(userId: String?): QuerySnapshot? {
        return firestoreManager.getFirestoreUserDocument(userId)
    }

    suspend fun createNewUserDocument(context: Context, userId: String, name: String): UserLoginData? {
        return firestoreManager.createNewUserDocument(context, userId, name)
    }

    suspend fun getMemoWidgetList(context: Context): List<DbMemoWidgetData?> {
        return roomDataManager.getMemoWidgetList()
    }

    suspend fun getMemoList(context: Context): MutableList<DbMemoData?> {
        return roomDataManager.getMemoList()
    }

    suspend fun updateMemoList(list: List<DbMemoData>) {
        roomDataManager.updateMemoList(list)
    }
}
