/*
 * Declares the group table operations: single and bulk insert and update, lookups by id or color
 * id, sync-state queries, color queries and counts.
 */
package com.alvefen.memowidget.core.db;

import java.util.List;

public interface GroupDao {

    long insert(DbGroupData groupData);

    void insertAll(List<DbGroupData> groups);

    void update(DbGroupData groupData);

    void updateList(List<DbGroupData> groups);

    List<DbGroupData> getGroupListNotavailableSyncId();

    List<DbGroupData> getGroupListNotSynced();

    DbGroupData getOldestNotSyncedGroupData();

    DbGroupData getLastestSyncGroupData();

    List<DbGroupData> getRecentGroupColors();

    /**
     * Returns DbGroupDataCountQuery rows, which add a per-group count to the group fields.
     */
    List<DbGroupDataCountQuery> getCurrentUsingGroupColors();

    void deleteAll();

    List<DbGroupData> getAllGroupList();

    DbGroupData getGroupItemByColorId(String groupColorId);

    DbGroupData getGroupItem(int id);

    int getAllGroupCount();
}
