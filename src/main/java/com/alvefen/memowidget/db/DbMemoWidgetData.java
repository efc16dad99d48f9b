/*
 * Joins a memo with its widget settings as one list item. Its getters fall back when either part
 * is null: -1 for the ids and "" for the size.
 */
package com.alvefen.memowidget.db;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DbMemoWidgetData implements MultiItemEntity {
  public DbMemoData dbMemoData = new DbMemoData();
  
  public DbWidgetData dbWidgetData = new DbWidgetData();
  
  public int getId() {
    DbMemoData dbMemoData = this.dbMemoData;
    return (dbMemoData == null) ? -1 : dbMemoData.id;
  }
  
  @Override
  public int getItemType() {
    if (TextUtils.isEmpty(this.dbMemoData.memoType))
      return 30000; 
    if ("todo".equalsIgnoreCase(this.dbMemoData.memoType))
      return 40000; 
    return 30000;
  }
  
  public int getWidgetId() {
    DbWidgetData dbWidgetData = this.dbWidgetData;
    return (dbWidgetData == null) ? -1 : dbWidgetData.widgetId;
  }
  
  public String getWidgetSize() {
    DbWidgetData dbWidgetData = this.dbWidgetData;
    // Only a null dbWidgetData gives ""; a null widgetSize on an existing object is returned as
    // null.
    return (dbWidgetData == null) ? "" : dbWidgetData.widgetSize;
  }
}
