/*
 * Performs one-off upgrades of older local data. migrateDefaultGroup takes the "default" entry
 * from the stored group colors, finds or inserts a matching group row and passes that row's id to
 * updateDefaultGroup. migrateSyncId gives a syncId to memos that lack one and makes each such
 * group's groupColorId its groupSyncId. Both write through the memo and group DAOs of the given
 * database.
 */
package com.alvefen.memowidget.db

import android.content.Context
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.RoomMemoDatabase
import unnamed.FirestoreManager
import unnamed.GroupColorRepository
import unnamed.SyncDeviceHelper

object LegacyMigrationHelper {
    /**
     * 기존 그룹 색상 정보를 데이터베이스에 마이그레이션
     */
    suspend fun migrateDefaultGroup(context: Context, database: RoomMemoDatabase) {
        val groupColorMap = GroupColorRepository.getGroupColors(context)
        val defaultGroup = groupColorMap["default"]
        // If there is no "default" entry, getOrInsertGroupColor returns -1, and that -1 is what
        // updateDefaultGroup receives.
        val groupId = getOrInsertGroupColor(context, database, defaultGroup).toInt()
        database.memoDao().updateDefaultGroup(groupId)
    }

    //SyncId migrate
    suspend fun migrateSyncId(database: RoomMemoDatabase) {
        //메모 데이터
        val memoList = database.memoDao().memoListNotavailableSyncId
        //그룹 데이터
        val groupList = database.groupDao().groupListNotavailableSyncId

        // Each memo gets a fresh id from generateSyncId, and a null list is skipped.
        memoList?.forEach {
            it.syncId = FirestoreManager.generateSyncId()
        }

        // Groups reuse their color id as their sync id, the same rule applied to newly inserted
        // groups below.
        groupList?.forEach {
            //Group ColorID is SyncId
            it.groupSyncId = it.groupColorId
        }

        //Update
        memoList?.run {
            // Writes happen only after every id has been assigned, with one updateList call per
            // table.
            database.memoDao().updateList(this)
        }
        groupList?.run {
            database.groupDao().updateList(this)
        }
    }

    /**
     * 그룹 색상 정보를 DB에서 조회하고, 없으면 삽입한 뒤 groupId를 반환
     */
    private suspend fun getOrInsertGroupColor(context: Context, database: RoomMemoDatabase, groupColorItem: GroupColorItem?): Long {
        if(groupColorItem != null) {

            // Looking up by color id first means a rerun reuses the existing row instead of
            // inserting a duplicate.
            var group = database.groupDao().getGroupItemByColorId(groupColorItem.id)
            if (group == null) {
                group = DbGroupData(groupColorItem.hintName, groupColorItem.id)
                group.run {
                    updatedTime = SyncDeviceHelper.currentTime(context)
                    createdTime = updatedTime
                }
                group.groupSyncId = group.groupColorId
                // insert returns the new row id, which is stored in groupId so the return value
                // reflects the inserted row.
                group.groupId = database.groupDao().insert(group)
            }
            return group.groupId
        }
        return -1
    }
}
