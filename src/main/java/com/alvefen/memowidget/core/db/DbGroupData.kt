/*
 * Mutable group record with public JVM fields, built empty or from a name and colour id;
 * toGroupData maps a synced group into it, copying its id as the sync id and converting its three
 * timestamps.
 */
package com.alvefen.memowidget.core.db

import com.alvefen.memowidget.core.firestore.SyncGroupData
import unnamed.DateFormatter
import java.time.OffsetDateTime

class DbGroupData {

    @JvmField
    var groupId: Long = 0

    @JvmField
    var groupSyncId: String? = null

    @JvmField
    var groupName: String? = null

    @JvmField
    var groupColorId: String? = null

    @JvmField
    var createdTime: OffsetDateTime? = null

    @JvmField
    var updatedTime: OffsetDateTime? = null

    @JvmField
    var groupSyncTime: OffsetDateTime? = null

    constructor()

    constructor(groupName: String?, groupColorId: String?) {
        this.groupName = groupName
        this.groupColorId = groupColorId
    }

    companion object {
        fun toGroupData(syncGroupData: SyncGroupData): DbGroupData {
             return DbGroupData(
                syncGroupData.name,
                syncGroupData.id
            ).apply {
                groupSyncId = syncGroupData.id
                // The !! operators make this throw a NullPointerException if any of the three
                // synced timestamps is null, so callers must pass fully stamped groups.
                createdTime = DateFormatter.toOffsetDateTime(syncGroupData.insertTimestamp!!.time)
                updatedTime = DateFormatter.toOffsetDateTime(syncGroupData.updateTimestamp!!.time)
                groupSyncTime = DateFormatter.toOffsetDateTime(syncGroupData.syncTimestamp!!.time)
            }
        }
    }
}
