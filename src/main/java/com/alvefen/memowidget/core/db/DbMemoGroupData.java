/*
 * Pairs a memo with its group for list display, adds a selection flag, and implements
 * MultiItemEntity so an adapter can choose a view type for each row. Both halves start as fresh
 * objects, but the setters accept null. When a half is missing, the getters fall back to -1,
 * "text" or 30000.
 */
package com.alvefen.memowidget.core.db;

import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.StringUtils2;

public final class DbMemoGroupData implements MultiItemEntity {
    public static final int $stable = 8;
    private DbMemoData dbMemoData = new DbMemoData();

    private DbGroupData dbGroupData = new DbGroupData();

    private boolean isSelected;

    public final DbGroupData getDbGroupData() {
        return this.dbGroupData;
    }

    public final DbMemoData getDbMemoData() {
        return this.dbMemoData;
    }

    public final Bundle getDefaultTypeBundle() {
        Bundle bundle = new Bundle();
        if (this.dbMemoData != null && this.dbMemoData.isTodoType()) {
            bundle.putString("type", "todo");
        } else {
            bundle.putString("type", "text");
        }

        return bundle;
    }

    public final long getGroupsId() {
        return this.dbGroupData == null ? -1L : this.dbGroupData.groupId;
    }

    public final int getId() {
        return this.dbMemoData == null ? -1 : this.dbMemoData.id;
    }

    @Override
    public int getItemType() {
        return this.dbMemoData == null || TextUtils.isEmpty(this.dbMemoData.memoType) ? 30000 : (StringUtils2.equalsIgnoreCase("todo", this.dbMemoData.memoType, true) ? 40000 : 30000);
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setDbGroupData(DbGroupData dbGroupData) {
        this.dbGroupData = dbGroupData;
    }

    public final void setDbMemoData(DbMemoData dbMemoData) {
        this.dbMemoData = dbMemoData;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
