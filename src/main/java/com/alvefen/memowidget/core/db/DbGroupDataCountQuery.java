/*
 * Carries a group's id, color id, name, count and timestamps; GroupDao.getCurrentUsingGroupColors
 * returns lists of it.
 */
package com.alvefen.memowidget.core.db;

import java.time.OffsetDateTime;

public final class DbGroupDataCountQuery {
    public static final int $stable = 8;

    public long groupId;

    public String groupColorId;

    public int groupCount;

    public String groupName;

    public OffsetDateTime createdTime;

    public OffsetDateTime updatedTime;


    public DbGroupDataCountQuery() {
    }

    /**
     * Sets only name and color id, so groupId and groupCount stay zero and both timestamps stay
     * null.
     */
    public DbGroupDataCountQuery(String groupName, String groupColorId) {
        this.groupName= groupName;
        this.groupColorId=groupColorId;
    }
}
