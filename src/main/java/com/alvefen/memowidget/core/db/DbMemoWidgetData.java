/*
 * Joins a memo with the widget row that displays it, for lists keyed by view type. Both fields are
 * public and can be set to null, so each getter checks for null first.
 */
package com.alvefen.memowidget.core.db;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.StringUtils2;

public final class DbMemoWidgetData implements MultiItemEntity {
    public static final int $stable = 8;
    public DbMemoData dbMemoData = new DbMemoData();

    public DbWidgetData dbWidgetData = new DbWidgetData();

    public final int getId() {
        return this.dbMemoData != null ? this.dbMemoData.id : -1;
    }

    @Override
    public int getItemType() {
        if (this.dbMemoData == null) {
            return 30000;
        } else {
            return TextUtils.isEmpty(this.dbMemoData.memoType) ? 30000 : (StringUtils2.equalsIgnoreCase("todo", this.dbMemoData.memoType, true) ? 40000 : 30000);
        }
    }

    public final int getWidgetId() {
        return this.dbWidgetData != null ? this.dbWidgetData.widgetId : -1;
    }

    public final String getWidgetSize() {
        if (this.dbWidgetData != null) {
            String size = this.dbWidgetData.widgetSize;
            if (size != null) {
                return size;
            }
        }
        // The empty string covers both a missing widget and a null size.
        return "";
    }
}
