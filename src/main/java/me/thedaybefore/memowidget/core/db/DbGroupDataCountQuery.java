/*
 * Receives rows from a grouped query, holding one group's columns plus a group_count tally, with
 * each field mapped by its column name.
 */
package me.thedaybefore.memowidget.core.db;

import androidx.room.ColumnInfo;

import java.time.OffsetDateTime;

public class DbGroupDataCountQuery {

    @ColumnInfo(name = "group_id")
    public long groupId;

    @ColumnInfo(name = "group_created_time")
    public OffsetDateTime createdTime;

    @ColumnInfo(name = "group_name")
    public String groupName;

    @ColumnInfo(name = "group_count")
    public int groupCount;

    @ColumnInfo(name = "group_color_id")
    public String groupColorId;

    @ColumnInfo(name = "group_updated_time")
    public OffsetDateTime updatedTime;

    public DbGroupDataCountQuery() {

    }

    /**
     * Sets only the name and color, leaving groupId and groupCount at 0 and both times null.
     */
    public DbGroupDataCountQuery(String groupName, String groupColorId) {
        this.groupName = groupName;
        this.groupColorId = groupColorId;
    }
}
