/*
 * Declares the memo queries reached through RoomMemoDatabase.memoDao(). They cover counts, lists
 * of memos alone or joined with widget data, single lookups, and insert and update for one memo or
 * a batch.
 */
package com.alvefen.memowidget.db;

import java.util.List;

public interface MemoDao {
  void deleteAll();
  
  int getAllMemoCount();
  
  int getDeletedMemoCount();
  
  List<DbMemoWidgetData> getDeletedMemoWidgetList();
  
  int getMaxIdx();
  
  DbMemoData getMemoItem(int paramInt);
  
  List<DbMemoData> getMemoList();
  
  List<DbMemoWidgetData> getMemoWidgetList();
  
  DbMemoWidgetData getMemoWithWidget(int paramInt);
  
  DbMemoWidgetData getMemoWithWidgetId(int paramInt);
  
  void insert(DbMemoData paramDbMemoData);
  
  void insertAll(List<DbMemoData> paramList);
  
  void update(DbMemoData paramDbMemoData);
  
  void updateAll(List<DbMemoData> paramList);
}
