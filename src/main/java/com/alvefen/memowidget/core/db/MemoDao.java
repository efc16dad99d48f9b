/*
 * Declares the memo table operations: insert, update and delete of DbMemoData, plus queries that
 * join memos with their group (DbMemoGroupData) or their widget (DbMemoWidgetData). Several
 * queries come in pairs: a Flow that a collector observes as a stream of lists, and a List
 * returned once, such as memoGroupListFlow and getMemoGroupList.
 */
package com.alvefen.memowidget.core.db;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface MemoDao {

    void insert(DbMemoData memoData);

    void insertAll(List<DbMemoData> memos);

    int update(DbMemoData memoData);

    void updateList(List<DbMemoData> memos);

    int delete(DbMemoData memoData);

    Flow<List<DbMemoGroupData>> memoGroupListFlow();

    Flow<List<DbMemoGroupData>> deletedMemoWidgetListFlow();

    Flow<List<DbMemoGroupData>> conflictedMemoWidgetListFlow();

    Flow<List<DbMemoGroupData>> getMemoGroupListByGroupColorIdFlow(String groupColorId);

    List<DbMemoGroupData> getMemoGroupList();

    List<DbMemoGroupData> getDeletedMemoWidgetList();

    List<DbMemoGroupData> getMemoGroupListShowFirstScreen();

    List<DbMemoGroupData> getMemoGroupListByGroupColorDefault();

    List<DbMemoGroupData> getMemoGroupListByGroupColorId(String groupColorId);

    List<DbMemoGroupData> getMemoGroupListByGroupId(int groupId);

    DbMemoGroupData getMemoWithGroup(int memoId);

    List<DbMemoWidgetData> getMemoWidgetList();

    List<DbMemoGroupData> getConflictedMemoWidgetList();

    List<DbMemoData> getMemoListNotConflicted();

    List<DbMemoData> getMemoListNotSynced();

    List<DbMemoData> getMemoListNotavailableSyncId();

   /**
    * Keys the lookup by widget id rather than memo id, although both methods take an int.
    */
   DbMemoWidgetData getMemoWithWidgetId(int widgetId);

   /**
    * This overload takes only a memo id, and the next one adds a widget id.
    */
   DbMemoWidgetData getMemoWithWidget(int memoId);

   /**
    * The memo joined with the widget row of the given widget id.
    */
   DbMemoWidgetData getMemoWithWidget(int memoId, int widgetId);

    /**
     * Returns a list for one widget id, unlike getMemoWithWidgetId, which returns a single joined
     * row.
     */
    List<DbMemoWidgetData> getMemoWithWidgetList(int widgetId);

    List<DbMemoData> getMemoList();

    int getMaxTotalMemoLength();

    int getNormalMemoCount();

    int getConflictMemoCount();

    int getDeletedMemoCount();

    void updateDefaultGroup(int color);

    void deleteAll();

    List<DbMemoData> getAllMemoList();

    DbMemoData getOldestNotSyncedMemoData();

    DbMemoData getLastestSyncMemoData();

    DbMemoData getMemoItem(int id);

    DbMemoData getMemoItemOrNull(int id);

    int getAllMemoCount();

    int getMaxIdx();
}
