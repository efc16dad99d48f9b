/*
 * Room entity for the group_data table, describing a group by name, color id, sync id and created,
 * updated and sync times. The OffsetDateTime columns can only be stored through a registered type
 * converter. The companion's toGroupData turns a synced SyncGroupData into a new, not yet inserted
 * row.
 */
package me.thedaybefore.memowidget.core.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime
import me.thedaybefore.memowidget.core.firestore.SyncGroupData
import q7.TimeConverter

@Entity(tableName = "group_data")
class DbGroupData(
    @ColumnInfo(name = "group_name")
    @JvmField
    var groupName: String?,

    @ColumnInfo(name = "group_color_id")
    @JvmField
    var groupColorId: String?,
) {
    /**
     * The no-arg constructor leaves the name and color id null.
     */
    constructor() : this(null, null)

    /**
     * While the key is 0, Room treats it as unset and assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "group_id")
    @JvmField
    var groupId: Long = 0

    @ColumnInfo(name = "group_sync_id")
    @JvmField
    var groupSyncId: String? = null

    @ColumnInfo(name = "group_created_time")
    @JvmField
    var createdTime: OffsetDateTime? = null

    @ColumnInfo(name = "group_updated_time")
    @JvmField
    var updatedTime: OffsetDateTime? = null

    @ColumnInfo(name = "group_sync_time")
    @JvmField
    var groupSyncTime: OffsetDateTime? = null

    companion object {
        fun toGroupData(syncGroupData: SyncGroupData): DbGroupData {
            // The sync id fills both groupColorId and groupSyncId. groupId stays 0, so inserting
            // the result gets a fresh key.
            return DbGroupData(syncGroupData.name, syncGroupData.id).apply {
                groupSyncId = syncGroupData.id
                // Each timestamp is asserted with !!, so a SyncGroupData missing any of the three
                // throws NullPointerException.
                createdTime = TimeConverter.toOffsetDateTime(syncGroupData.insertTimestamp!!.time)
                updatedTime = TimeConverter.toOffsetDateTime(syncGroupData.updateTimestamp!!.time)
                groupSyncTime =
                    TimeConverter.toOffsetDateTime(syncGroupData.syncTimestamp!!.time)
            }
        }
    }
}
