package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of memo_data, alone or left-joined to group_data, into DbMemoData and DbMemoGroupData
 * objects; each query acquires a pooled statement and releases it together with its cursor in a
 * finally block.
 */
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  /**
   * One converter instance serves every query here, turning the stored text timestamps into
   * OffsetDateTime values.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Returns the memo with the greatest sync_time among rows whose delete_type is not 3, or null
   * when no such row exists.
   */
  @Override
  public DbMemoData getLastestSyncMemoData() {
    // sync_time is stored as text, so the descending order is a string comparison and only follows
    // time order while every value has the same format. SQLite sorts NULL lowest, so unsynced rows
    // fall behind synced ones and only win when every candidate is unsynced.
    final String _sql = "select * from memo_data where memo_data.delete_type != 3  order by sync_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Running this blocking read inside a transaction that suspends a coroutine would deadlock the
    // connection, so it throws instead.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfShowCompletedTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_completed_todo");
      final int _cursorIndexOfFilesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfIsShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_show");
      final int _cursorIndexOfIconShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_icon_show_type");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_priory_high");
      final DbMemoData _result;
      // Limit 1 means at most one row; an empty result leaves _result null, and callers must
      // handle that.
      if (_cursor.moveToFirst()) {
        final DbNotificationData _tmpDbNotificationData;
        // The embedded notification data is absent when all of its columns are null
        if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbNotificationData = null;
        } else {
          _tmpDbNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          final int _tmp;
          // If only some notification columns are null, getInt reads the null ones as 0, so they
          // become false or 0 rather than making the whole object null.
          _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
          _tmpIsShowNotification = _tmp != 0;
          _tmpDbNotificationData.isShowNotification = _tmpIsShowNotification;
          final int _tmpIconShowType;
          _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          _tmpDbNotificationData.iconShowType = _tmpIconShowType;
          final boolean _tmpIsPriorityHigh;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
          _tmpIsPriorityHigh = _tmp_1 != 0;
          _tmpDbNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        }
        _result = new DbMemoData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpMemoContent;
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpMemoContent = null;
        } else {
          _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        _result.memoContent = _tmpMemoContent;
        final String _tmpMemoTitle;
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpMemoTitle = null;
        } else {
          _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        _result.memoTitle = _tmpMemoTitle;
        final String _tmpTodoContentJson;
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpTodoContentJson = null;
        } else {
          _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        _result.todoContentJson = _tmpTodoContentJson;
        final String _tmpMemoType;
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpMemoType = null;
        } else {
          _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _result.memoType = _tmpMemoType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteType);
        // delete_type is stored as an int and mapped through DeleteTypeConverter; a null column
        // reaches the converter as 0.
        _result.deleteType = DeleteTypeConverter.toDeleteType(_tmp_2);
        final long _tmpGroupId;
        // A null groups_id reads as 0 here, so "no group" and group id 0 cannot be told apart.
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp_3 != 0;
        _result.isPinned = _tmpIsPinned;
        final String _tmpPinnedTime;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmpPinnedTime = null;
        } else {
          _tmpPinnedTime = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        // Pinned time and the other timestamps keep the converter's text format, so writes must
        // use the same converter for the order by sync_time above to hold.
        _result.pinnedTime = __dateConverter.toOffsetDateTime(_tmpPinnedTime);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.imagePath = _tmpImagePath;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result.sortOrder = _tmpSortOrder;
        final boolean _tmpIsShowFirstScreen;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
        _tmpIsShowFirstScreen = _tmp_4 != 0;
        _result.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowCompletedTodo);
        _tmpIsShowCompletedTodo = _tmp_5 != 0;
        _result.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        final String _tmpFilesJson;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpFilesJson = null;
        } else {
          _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        _result.filesJson = _tmpFilesJson;
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _result.coverPath = _tmpCoverPath;
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _result.syncId = _tmpSyncId;
        final String _tmpSyncTime;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmpSyncTime = null;
        } else {
          _tmpSyncTime = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _result.syncTime = __dateConverter.toOffsetDateTime(_tmpSyncTime);
        final String _tmpUpdatedTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmpUpdatedTime = null;
        } else {
          _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmpUpdatedTime);
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmpCreatedTime);
        _result.notificationData = _tmpDbNotificationData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns the statement to Room's pool;
      // neither may be touched after this block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the highest memo id, or 0 for an empty table.
   */
  @Override
  public int getMaxIdx() {
    // MAX over an empty table still yields one row holding NULL; getInt reads that NULL as 0, so
    // the else branch and the empty table both give 0.
    final String _sql = "SELECT MAX(memo_data.id) FROM memo_data";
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

  @Override
  public int getMaxTotalMemoLength() {
    final String _sql = "select coalesce(max(length(ifnull(memo.memo_title, '')) + length(ifnull(memo.memo_content, '')) + length(ifnull(memo.todo_content_json, ''))), 0) from memo_data memo";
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

  /**
   * Returns every memo with delete_type 0 paired with its group; the list is empty, never null,
   * when no memo matches.
   */
  @Override
  public List<DbMemoGroupData> getMemoGroupList() {
    // With a left join, a memo whose groups_id matches no group_id still appears, with a null
    // group, while groups that no memo references do not appear. select * over two tables relies
    // on every group column having a name distinct from the memo columns, or the index lookups
    // below would resolve to the wrong column.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0";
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
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
      final int _cursorIndexOfPinnedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfIsShowFirstScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_firstscreen");
      final int _cursorIndexOfShowCompletedTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_completed_todo");
      final int _cursorIndexOfFilesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfIsShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_show");
      final int _cursorIndexOfIconShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_icon_show_type");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_priory_high");
      // group_id is the joined group's key and differs from groups_id above, which is the memo's
      // own foreign key column.
      final int _cursorIndexOfGroupId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      // The capacity is only a size hint; rows are still added one by one as the cursor advances.
      final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is read inside
      // the loop.
      while (_cursor.moveToNext()) {
        final DbMemoGroupData _item;
        final DbMemoData _tmpDbMemoData;
        // A memo whose columns are all null is treated as absent
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpDbNotificationData;
          // The same partial-null rule as above applies: any non-null notification column produces
          // an object, with null columns read as 0 or false.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpDbNotificationData = null;
          } else {
            _tmpDbNotificationData = new DbNotificationData();
            final boolean _tmpIsShowNotification;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
            _tmpIsShowNotification = _tmp != 0;
            _tmpDbNotificationData.isShowNotification = _tmpIsShowNotification;
            final int _tmpIconShowType;
            _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            _tmpDbNotificationData.iconShowType = _tmpIconShowType;
            final boolean _tmpIsPriorityHigh;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpIsPriorityHigh = _tmp_1 != 0;
            _tmpDbNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
          }
          _tmpDbMemoData = new DbMemoData();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpDbMemoData.id = _tmpId;
          final String _tmpMemoContent;
          if (_cursor.isNull(_cursorIndexOfMemoContent)) {
            _tmpMemoContent = null;
          } else {
            _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
          }
          _tmpDbMemoData.memoContent = _tmpMemoContent;
          final String _tmpMemoTitle;
          if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
            _tmpMemoTitle = null;
          } else {
            _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
          }
          _tmpDbMemoData.memoTitle = _tmpMemoTitle;
          final String _tmpTodoContentJson;
          if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
            _tmpTodoContentJson = null;
          } else {
            _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
          }
          _tmpDbMemoData.todoContentJson = _tmpTodoContentJson;
          final String _tmpMemoType;
          if (_cursor.isNull(_cursorIndexOfMemoType)) {
            _tmpMemoType = null;
          } else {
            _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
          }
          _tmpDbMemoData.memoType = _tmpMemoType;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteType);
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_tmp_2);
          final long _tmpGroupId;
          // getLong reads a null groups_id as 0, which is also the value to expect when the join
          // found no group.
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
          _tmpDbMemoData.groupId = _tmpGroupId;
          final boolean _tmpIsPinned;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsPinned);
          _tmpIsPinned = _tmp_3 != 0;
          _tmpDbMemoData.isPinned = _tmpIsPinned;
          final String _tmpPinnedTime;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmpPinnedTime = null;
          } else {
            _tmpPinnedTime = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmpPinnedTime);
          final String _tmpImagePath;
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _tmpDbMemoData.imagePath = _tmpImagePath;
          final int _tmpSortOrder;
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          _tmpDbMemoData.sortOrder = _tmpSortOrder;
          final boolean _tmpIsShowFirstScreen;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
          _tmpIsShowFirstScreen = _tmp_4 != 0;
          _tmpDbMemoData.isShowFirstScreen = _tmpIsShowFirstScreen;
          final boolean _tmpIsShowCompletedTodo;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfShowCompletedTodo);
          _tmpIsShowCompletedTodo = _tmp_5 != 0;
          _tmpDbMemoData.isShowCompletedTodo = _tmpIsShowCompletedTodo;
          final String _tmpFilesJson;
          if (_cursor.isNull(_cursorIndexOfFilesJson)) {
            _tmpFilesJson = null;
          } else {
            _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
          }
          _tmpDbMemoData.filesJson = _tmpFilesJson;
          final String _tmpCoverPath;
          if (_cursor.isNull(_cursorIndexOfCoverPath)) {
            _tmpCoverPath = null;
          } else {
            _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
          }
          _tmpDbMemoData.coverPath = _tmpCoverPath;
          final String _tmpSyncId;
          if (_cursor.isNull(_cursorIndexOfSyncId)) {
            _tmpSyncId = null;
          } else {
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
          }
          _tmpDbMemoData.syncId = _tmpSyncId;
          final String _tmpSyncTime;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmpSyncTime = null;
          } else {
            _tmpSyncTime = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmpSyncTime);
          final String _tmpUpdatedTime;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmpUpdatedTime = null;
          } else {
            _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmpUpdatedTime);
          final String _tmpCreatedTime;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmpCreatedTime = null;
          } else {
            _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmpCreatedTime);
          _tmpDbMemoData.notificationData = _tmpDbNotificationData;
        }
        final DbGroupData _tmpDbGroupData;
        // No matching group in the left join leaves all group columns null
        if (_cursor.isNull(_cursorIndexOfGroupId_1) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfUpdatedTime_1) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmpDbGroupData = null;
        } else {
          _tmpDbGroupData = new DbGroupData();
          final long _tmpGroupId_1;
          // group_id is the join key, so it is only null when no group matched, and in that case
          // the all-null check above has already produced a null group.
          _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupId_1);
          _tmpDbGroupData.groupId = _tmpGroupId_1;
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          _tmpDbGroupData.groupName = _tmpGroupName;
          final String _tmpGroupColorId;
          if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
            _tmpGroupColorId = null;
          } else {
            _tmpGroupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
          }
          _tmpDbGroupData.groupColorId = _tmpGroupColorId;
          final String _tmpUpdatedTime_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime_1)) {
            _tmpUpdatedTime_1 = null;
          } else {
            _tmpUpdatedTime_1 = _cursor.getString(_cursorIndexOfUpdatedTime_1);
          }
          _tmpDbGroupData.updatedTime = __dateConverter.toOffsetDateTime(_tmpUpdatedTime_1);
          final String _tmpCreatedTime_1;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmpCreatedTime_1 = null;
          } else {
            _tmpCreatedTime_1 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          _tmpDbGroupData.createdTime = __dateConverter.toOffsetDateTime(_tmpCreatedTime_1);
          final String _tmpGroupSyncId;
          if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            _tmpGroupSyncId = null;
          } else {
            _tmpGroupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
          }
          _tmpDbGroupData.groupSyncId = _tmpGroupSyncId;
          final String _tmpGroupSyncTime;
          if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
            _tmpGroupSyncTime = null;
          } else {
            _tmpGroupSyncTime = _cursor.getString(_cursorIndexOfGroupSyncTime);
          }
          _tmpDbGroupData.groupSyncTime = __dateConverter.toOffsetDateTime(_tmpGroupSyncTime);
        }
        _item = new DbMemoGroupData();
        // Either side may be null: the group when the join found no match, and the memo when all
        // of its columns are null.
        _item.setDbMemoData(_tmpDbMemoData);
        _item.setDbGroupData(_tmpDbGroupData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
