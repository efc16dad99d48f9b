package com.alvefen.memowidget.core.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<DbMemoData> __updateAdapterOfDbMemoData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultGroup;

  @Override
  public Flow<List<DbMemoGroupData>> memoGroupListFlow() {
    // Only memos with delete_type 0 are returned. The left join keeps memos that have no matching
    // group, and for those the group_* columns come back NULL. Memo and group column names don't
    // overlap, so "select *" gives each column exactly once.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow runs the query again whenever memo_data or group_data is invalidated. A write to
    // either table therefore emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"memo_data","group_data"}, new Callable<List<DbMemoGroupData>>() {
      @Override
      public List<DbMemoGroupData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(MemoDao_Impl.getDatabase(MemoDao_Impl.this), _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the whole query if a column is renamed or dropped in the
          // schema. These names must track the table definitions.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
          final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
          final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
          final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
          final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
          final int _cursorIndexOfPinnedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_time");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfIsShowFirstScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_firstscreen");
          final int _cursorIndexOfIsShowCompletedTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_completed_todo");
          final int _cursorIndexOfFilesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfIsShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_show");
          final int _cursorIndexOfIconShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_icon_show_type");
          final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_priory_high");
          final int _cursorIndexOfGroupId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
          final int _cursorIndexOfUpdatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
          final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
          final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
          final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
          // The cursor's row count is used only as the list's initial capacity. An empty result
          // gives an empty list, not null.
          final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbMemoGroupData _item;
            final DbMemoData _tmpDbMemoData;
            // The memo object is left null only when every memo column is NULL. A single non-null
            // memo column is enough to build a DbMemoData.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
              _tmpDbMemoData = null;
            } else {
              final DbNotificationData _tmpNotificationData;
              // The notification part is null only when all three noti_* columns are NULL. If just
              // some are NULL, the others are read with getInt, and NULL reads as 0, giving false
              // or 0.
              if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
                _tmpNotificationData = null;
              } else {
                _tmpNotificationData = new DbNotificationData();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
                _tmpNotificationData.isShowNotification = _tmp != 0;
                _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
                _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
              }
              _tmpDbMemoData = new DbMemoData();
              // The id is read without a null check, so a NULL id would come back as 0.
              _tmpDbMemoData.id = _cursor.getInt(_cursorIndexOfId);
              if (_cursor.isNull(_cursorIndexOfMemoContent)) {
                _tmpDbMemoData.memoContent = null;
              } else {
                _tmpDbMemoData.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
              }
              if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
                _tmpDbMemoData.memoTitle = null;
              } else {
                _tmpDbMemoData.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
              }
              if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
                _tmpDbMemoData.todoContentJson = null;
              } else {
                _tmpDbMemoData.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
              }
              if (_cursor.isNull(_cursorIndexOfMemoType)) {
                _tmpDbMemoData.memoType = null;
              } else {
                _tmpDbMemoData.memoType = _cursor.getString(_cursorIndexOfMemoType);
              }
              // delete_type is stored as an int and mapped back through DeleteTypeConverter. A
              // NULL here reads as 0 before conversion.
              _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
              _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
              _tmpDbMemoData.isPinned = _tmp_2 != 0;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
              }
              // Timestamps are stored as text. A NULL column is passed to the converter as a null
              // string.
              _tmpDbMemoData.pinnedTime = MemoDao_Impl.getDateConverter(MemoDao_Impl.this).toOffsetDateTime(_tmp_3);
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpDbMemoData.imagePath = null;
              } else {
                _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
              _tmpDbMemoData.isShowFirstScreen = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
              _tmpDbMemoData.isShowCompletedTodo = _tmp_6 != 0;
              if (_cursor.isNull(_cursorIndexOfFilesJson)) {
                _tmpDbMemoData.filesJson = null;
              } else {
                _tmpDbMemoData.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
              }
              if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                _tmpDbMemoData.coverPath = null;
              } else {
                _tmpDbMemoData.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
              }
              if (_cursor.isNull(_cursorIndexOfSyncId)) {
                _tmpDbMemoData.syncId = null;
              } else {
                _tmpDbMemoData.syncId = _cursor.getString(_cursorIndexOfSyncId);
              }
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSyncTime);
              }
              _tmpDbMemoData.syncTime = MemoDao_Impl.getDateConverter(MemoDao_Impl.this).toOffsetDateTime(_tmp_7);
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfUpdatedTime);
              }
              _tmpDbMemoData.updatedTime = MemoDao_Impl.getDateConverter(MemoDao_Impl.this).toOffsetDateTime(_tmp_9);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfCreatedTime);
              }
              _tmpDbMemoData.createdTime = MemoDao_Impl.getDateConverter(MemoDao_Impl.this).toOffsetDateTime(_tmp_11);
              _tmpDbMemoData.notificationData = _tmpNotificationData;
            }
            final DbGroupData _tmpDbGroupData;
            // A memo with no matching group yields all-NULL group columns, so its group object is
            // null rather than an empty DbGroupData.
            if (_cursor.isNull(_cursorIndexOfGroupId_1) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfUpdatedTime_1) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime)) {
              _tmpDbGroupData = null;
            } else {
              _tmpDbGroupData = new DbGroupData();
              // This reads group_id from the joined group row, not the memo's own groups_id. The
              // two are equal whenever the join matched.
              _tmpDbGroupData.groupId = _cursor.getLong(_cursorIndexOfGroupId_1);
              if (_cursor.isNull(_cursorIndexOfGroupName)) {
                _tmpDbGroupData.groupName = null;
              } else {
                _tmpDbGroupData.groupName = _cursor.getString(_cursorIndexOfGroupName);
              }
              if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
                _tmpDbGroupData.groupColorId = null;
              } else {
                _tmpDbGroupData.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
              }
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfUpdatedTime_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfUpdatedTime_1);
              }
              _tmpDbGroupData.updatedTime = MemoDao_Impl.getDateConverter(MemoDao_Impl.this).toOffsetDateTime(_tmp_13);
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfCreatedTime_1);
              }
              _tmpDbGroupData.createdTime = MemoDao_Impl.getDateConverter(MemoDao_Impl.this).toOffsetDateTime(_tmp_15);
              if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
                _tmpDbGroupData.groupSyncId = null;
              } else {
                _tmpDbGroupData.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
              }
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfGroupSyncTime);
              }
              _tmpDbGroupData.groupSyncTime = MemoDao_Impl.getDateConverter(MemoDao_Impl.this).toOffsetDateTime(_tmp_17);
            }
            _item = new DbMemoGroupData();
            _item.setDbMemoData(_tmpDbMemoData);
            _item.setDbGroupData(_tmpDbGroupData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit, including when a column lookup or conversion
          // throws.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after one run. The
      // flow reuses it for every re-query, so releasing it earlier would break later emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int update(final DbMemoData memo) {
    // This is a blocking write. Room rejects calling it from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned count is the number of rows matched by primary key. It is 0 when no stored
      // memo has this id.
      final int _result = __updateAdapterOfDbMemoData.handle(memo);
      // This must come before endTransaction; without it the update is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDefaultGroup(final int groupId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts. It is handed back in the
    // finally block so it returns to the pool even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultGroup.acquire();
    int _argIndex = 1;
    // Argument indexes are 1-based; the int group id is widened to a long for binding.
    _stmt.bindLong(_argIndex, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDefaultGroup.release(_stmt);
    }
  }

  @Override
  public void updateList(final List<DbMemoData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction: if any row fails, none of the list is kept. An empty
      // list commits an empty transaction.
      __updateAdapterOfDbMemoData.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
