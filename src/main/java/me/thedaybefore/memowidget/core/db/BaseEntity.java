/*
 * Declares created_time and updated_time timestamp columns as a Room entity, so subclasses inherit
 * both columns.
 */
package me.thedaybefore.memowidget.core.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.time.OffsetDateTime;

@Entity
@StabilityInferred(parameters = 0)
public class BaseEntity {

    @ColumnInfo(name = "created_time")
    public OffsetDateTime createdTime;

    @ColumnInfo(name = "updated_time")
    public OffsetDateTime updatedTime;
}
