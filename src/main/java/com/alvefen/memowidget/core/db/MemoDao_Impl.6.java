package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps memo rows, each left-joined with its group, into DbMemoGroupData pairs, either for groups
 * without a color id or for one given color id.
 */
public final class MemoDao_Impl implements MemoDao {
  /**
   * One converter instance serves every timestamp column of both tables.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final RoomDatabase __db;

  @Override
  public List<DbMemoGroupData> getMemoGroupListByGroupColorDefault() {
    // This returns memos whose groups_id has no matching group row and memos whose group has a
    // null group_color_id, in both cases only where delete_type is 0. With select *, every column
    // name must stay distinct across memo_data and group_data; the prefixed group names such as
    // group_updated_time keep them apart from the memo's updated_time and created_time.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and groups_data.group_color_id is null";
    // The second argument is the number of bind parameters in _sql; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Issuing this blocking query while a suspending transaction is open on the database throws
    // here instead of blocking.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the named column is missing from the result. Renaming a column in
      // either table therefore fails this query at run time instead of leaving a field unset.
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
      final int _cursorIndexOfGroupUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfGroupCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      // One item is added per result row, so the cursor count sizes the list exactly. With no
      // ORDER BY, SQLite promises no particular row order.
      final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoData _tmpDbMemoData;
        // The memo part is null only when every memo column is null, the three notification
        // columns included.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // The notification object is built if any one of its three columns is non-null. Any of
          // those columns that is null is then read through getInt, which yields 0 on SQLite
          // cursors, so it comes out as false or 0.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final int _tmp;
            // Stored as an integer; any non-zero value reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
            _tmpNotificationData.isShowNotification = _tmp != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
          }
          _tmpDbMemoData = new DbMemoData();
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
          // The where clause keeps only rows with delete_type 0, so in this query this line always
          // converts 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          // groups_id is the memo's own group reference. The joined group's key, group_id, is read
          // separately into the group part.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          // Any non-zero integer reads as pinned.
          _tmpDbMemoData.isPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Timestamps are stored as text and parsed by the shared converter; a null column is
          // passed to it as null.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_6);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          _tmpDbMemoData.isShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
          _tmpDbMemoData.isShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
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
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_11);
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_13);
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbGroupData _tmpDbGroupData;
        // All group columns are null exactly when the left join found no group for the memo's
        // groups_id; the item then carries a null group.
        if (_cursor.isNull(_cursorIndexOfGroupId_1) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfGroupUpdatedTime) && _cursor.isNull(_cursorIndexOfGroupCreatedTime) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmpDbGroupData = null;
        } else {
          _tmpDbGroupData = new DbGroupData();
          _tmpDbGroupData.groupId = _cursor.getLong(_cursorIndexOfGroupId_1);
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpDbGroupData.groupName = null;
          } else {
            _tmpDbGroupData.groupName = _cursor.getString(_cursorIndexOfGroupName);
          }
          // Given the where clause, a non-null group here always has a null groupColorId.
          if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
            _tmpDbGroupData.groupColorId = null;
          } else {
            _tmpDbGroupData.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
          }
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfGroupUpdatedTime)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfGroupUpdatedTime);
          }
          _tmpDbGroupData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfGroupCreatedTime)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfGroupCreatedTime);
          }
          _tmpDbGroupData.createdTime = __dateConverter.toOffsetDateTime(_tmp_15);
          if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            _tmpDbGroupData.groupSyncId = null;
          } else {
            _tmpDbGroupData.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
          }
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfGroupSyncTime);
          }
          _tmpDbGroupData.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_16);
        }
        // Either half may be null as decided above, so callers must handle a memo with no group.
        final DbMemoGroupData _item = new DbMemoGroupData();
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

  @Override
  public List<DbMemoGroupData> getMemoGroupListByGroupColorId(final String groupColorId) {
    // The equality test on group_color_id drops every memo whose groups_id matches no group row,
    // because the left join leaves that column null and null = ? is never true. In effect this
    // query behaves as an inner join.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and groups_data.group_color_id = (?)";
    // One placeholder, bound at index 1 because binding is 1-based.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupColorId is bound as SQL NULL, and "= NULL" matches nothing, so a null argument
    // returns an empty list, not the rows that getMemoGroupListByGroupColorDefault returns.
    if (groupColorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupColorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups throw at run time if a name no longer appears in either joined table.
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
      final int _cursorIndexOfGroupUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfGroupCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoData _tmpDbMemoData;
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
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
          // As in the default query, only rows with delete_type 0 reach this conversion.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          _tmpDbMemoData.isPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_6);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          _tmpDbMemoData.isShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
          _tmpDbMemoData.isShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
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
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_11);
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_13);
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbGroupData _tmpDbGroupData;
        // The group part can never be null here, since a matched group row is needed for its color
        // to equal the argument.
        if (_cursor.isNull(_cursorIndexOfGroupId_1) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfGroupUpdatedTime) && _cursor.isNull(_cursorIndexOfGroupCreatedTime) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmpDbGroupData = null;
        } else {
          _tmpDbGroupData = new DbGroupData();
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
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfGroupUpdatedTime)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfGroupUpdatedTime);
          }
          _tmpDbGroupData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfGroupCreatedTime)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfGroupCreatedTime);
          }
          _tmpDbGroupData.createdTime = __dateConverter.toOffsetDateTime(_tmp_15);
          if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            _tmpDbGroupData.groupSyncId = null;
          } else {
            _tmpDbGroupData.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
          }
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfGroupSyncTime);
          }
          _tmpDbGroupData.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_16);
        }
        // In this method the group half is always set; only the memo half follows the all-null
        // rule.
        final DbMemoGroupData _item = new DbMemoGroupData();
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
