package com.alvefen.memowidget.core.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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

/**
 * Room DAO over memo_data and group_data. Reads map cursor columns by name onto DbMemoData,
 * DbGroupData and DbNotificationData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  // Shared statement behind deleteAll. It must be acquired and released in pairs, because it is
  // reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance serves every date column in all queries of this DAO.
  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public void deleteAll() {
    // This is a blocking call, so it fails fast if invoked on a thread that holds a suspending
    // transaction, instead of deadlocking.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this, endTransaction rolls the delete back, so an exception from
      // executeUpdateDelete leaves every row in place.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released in finally, so a failed delete does not keep it acquired
      // and block later deleteAll calls.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<DbMemoGroupData>> deletedMemoWidgetListFlow() {
    // Only rows with delete_type 1 are listed, newest update first. The column names of the two
    // tables must stay distinct, because SELECT * feeds both halves from one cursor by name.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 1 order by memo.updated_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs the query whenever memo_data or group_data changes, so both tables must
    // stay in this list if the SELECT is edited. Otherwise edits to the table left out will not
    // refresh the widget list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"memo_data","group_data"}, new Callable<List<DbMemoGroupData>>() {
      @Override
      public List<DbMemoGroupData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run. A renamed or missing column throws here,
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
          final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
          final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
          final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
          final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
          final int _cursorIndexOfGroupsId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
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
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
          final int _cursorIndexOfGroupUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
          final int _cursorIndexOfGroupCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
          final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
          final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
          // The list is pre-sized to the row count. An empty result gives an empty list, never
          // null.
          final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbMemoGroupData _item;
            final DbMemoData _tmpDbMemoData;
            // A memo object is built unless every memo column is NULL. A row with only some memo
            // columns set still yields a DbMemoData, with the missing primitive fields read as 0
            // or false.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupsId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
              final DbNotificationData _tmpNotificationData;
              // Notification settings are null only when all three noti_ columns are NULL. If any
              // one is set, the others are read with getInt, which gives 0 for NULL, so they
              // become false or 0.
              if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
                _tmpNotificationData = new DbNotificationData();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
                _tmpNotificationData.isShowNotification = _tmp != 0;
                _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
                _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
              } else {
                _tmpNotificationData = null;
              }
              _tmpDbMemoData = new DbMemoData();
              // A NULL id reads as 0 here, because getInt returns 0 for NULL.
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
              // delete_type is stored as an int and mapped through DeleteTypeConverter. A NULL
              // column reaches the converter as 0.
              _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
              // The memo's groupId comes from groups_id. The group's own key is the separate
              // group_id column.
              _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupsId);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
              // Booleans are stored as integers, and any non-zero value reads as true.
              _tmpDbMemoData.isPinned = _tmp_2 != 0;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
              }
              // Timestamps are stored as text and parsed by the shared DateConverter. A NULL
              // column passes null to the converter rather than an empty string.
              _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpDbMemoData.imagePath = null;
              } else {
                _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
              _tmpDbMemoData.isShowFirstScreen = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
              _tmpDbMemoData.isShowCompletedTodo = _tmp_5 != 0;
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
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfSyncTime);
              }
              _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_6);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedTime);
              }
              _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_7);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfCreatedTime);
              }
              _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_8);
              _tmpDbMemoData.notificationData = _tmpNotificationData;
            } else {
              _tmpDbMemoData = null;
            }
            final DbGroupData _tmpDbGroupData;
            // With the LEFT JOIN, a memo whose groups_id has no matching group_data row gets all
            // group columns NULL, so its group part is null. Callers must handle a memo without a
            // group.
            if (!(_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfGroupUpdatedTime) && _cursor.isNull(_cursorIndexOfGroupCreatedTime) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime))) {
              _tmpDbGroupData = new DbGroupData();
              _tmpDbGroupData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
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
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfGroupUpdatedTime)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfGroupUpdatedTime);
              }
              _tmpDbGroupData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_9);
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfGroupCreatedTime)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfGroupCreatedTime);
              }
              _tmpDbGroupData.createdTime = __dateConverter.toOffsetDateTime(_tmp_10);
              if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
                _tmpDbGroupData.groupSyncId = null;
              } else {
                _tmpDbGroupData.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
              }
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfGroupSyncTime);
              }
              _tmpDbGroupData.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_11);
            } else {
              _tmpDbGroupData = null;
            }
            // Every cursor row produces an item, even when both the memo part and the group part
            // came out null.
            _item = new DbMemoGroupData();
            _item.setDbMemoData(_tmpDbMemoData);
            _item.setDbGroupData(_tmpDbGroupData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every re-run of the flow, so it cannot be released after the
        // first query. It is returned to the pool only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public int getAllMemoCount() {
    // Counts every memo row whatever its delete_type, so deleted and conflict rows are included.
    final String _sql = "select count(*) from memo_data memo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row. The 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before its statement goes back to the pool, on both the normal and
      // the exception path.
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getAllMemoList() {
    // No delete_type filter is applied, so deleted and conflict memos are returned alongside
    // normal ones.
    final String _sql = "select * from memo_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupsId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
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
      final List<DbMemoData> _result = new ArrayList<DbMemoData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoData _item;
        final DbNotificationData _tmpNotificationData;
        // Same rule as the joined query: the notification part is null only when all three noti_
        // columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          _tmpNotificationData = new DbNotificationData();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
          _tmpNotificationData.isShowNotification = _tmp != 0;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
          _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
        } else {
          _tmpNotificationData = null;
        }
        _item = new DbMemoData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _item.memoContent = null;
        } else {
          _item.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _item.memoTitle = null;
        } else {
          _item.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _item.todoContentJson = null;
        } else {
          _item.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _item.memoType = null;
        } else {
          _item.memoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        // A NULL delete_type is passed to the converter as 0.
        _item.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupsId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
        _item.isPinned = _tmp_2 != 0;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
        _item.isShowFirstScreen = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
        _item.isShowCompletedTodo = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _item.filesJson = null;
        } else {
          _item.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _item.coverPath = null;
        } else {
          _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _item.syncId = null;
        } else {
          _item.syncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_8);
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getConflictMemoCount() {
    // Counts only rows whose delete_type is 3. The result is 0 when none match.
    final String _sql = "select count(*) from memo_data memo  where memo.delete_type = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
