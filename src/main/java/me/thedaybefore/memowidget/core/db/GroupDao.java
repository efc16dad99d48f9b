/*
 * Room DAO for group_data: sync queries pick groups whose sync time is missing or differs from
 * their update time, lookups go by id or color id, and one join counts how many undeleted memos
 * use each group.
 */
package me.thedaybefore.memowidget.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface GroupDao {

    @Query("select * from group_data  where group_data.group_sync_time is null or group_data.group_sync_time != group_data.group_updated_time")
    List<DbGroupData> getGroupListNotSynced();

    @Query("select * from group_data  where group_data.group_sync_id is null")
    List<DbGroupData> getGroupListNotavailableSyncId();

    @Query("select * from group_data")
    List<DbGroupData> getAllGroupList();

    @Query("select * from group_data as groups_data order by group_updated_time desc")
    List<DbGroupData> getRecentGroupColors();

    /**
     * Memos whose groups_id matches no group get a null group_id and fail the group_id > 0 filter,
     * so only groups in use by memos with delete_type 0 are returned, newest update first.
     */
    @Query("select groups_data.*, count(*) as group_count from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and group_id > 0 group by group_id order by group_updated_time desc")
    List<DbGroupDataCountQuery> getCurrentUsingGroupColors();

    /**
     * SQLite sorts nulls lowest, so unsynced groups fall last here and a row with a sync time is
     * returned when any exists.
     */
    @Query("select * from group_data order by group_sync_time desc limit 1")
    DbGroupData getLastestSyncGroupData();

    @Query("select * from group_data where group_sync_time is null order by group_updated_time asc limit 1")
    DbGroupData getOldestNotSyncedGroupData();

    @Query("select * from group_data  where group_id = (:groupId)")
    DbGroupData getGroupItem(int groupId);

    @Query("select * from group_data  where group_color_id = (:groupColorId)")
    DbGroupData getGroupItemByColorId(String groupColorId);

    /**
     * REPLACE deletes any row with a clashing key and inserts anew, and the returned long is the
     * new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DbGroupData group);

    @Update
    void update(DbGroupData group);

    @Update
    void updateList(List<DbGroupData> groups);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DbGroupData> groups);
}
