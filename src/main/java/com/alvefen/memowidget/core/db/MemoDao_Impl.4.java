package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room query methods that load memo widget lists, mapping each joined cursor row into memo and
 * group data objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemoDao_Impl implements MemoDao {
  // This single converter instance serves every date column in both memo and group rows.
  private final DateConverter __dateConverter = new DateConverter();
  // This is the database that every query in this class runs against.
  private final RoomDatabase __db;

  // Each element pairs a memo with its group. The memo object here is always present, and the
  // group object is null when no group_data row matches.
  @Override
  public List<DbMemoGroupData> getConflictedMemoWidgetList() {
    // Conflicted memos are those with delete_type 3, newest update first, each paired with its
    // group if one exists.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 3 order by memo.updated_time desc";
    // The query has no bind arguments, so the pooled statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this thread is inside a suspending transaction, because this blocking
    // read would bypass it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name over "select *" across both tables. The memo and group
      // column names must therefore stay distinct, for example groups_id against group_id and
      // updated_time against group_updated_time. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing, so renaming a column in either table breaks
      // this query when it runs, not when it compiles.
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
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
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
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoGroupData _item;
        final DbMemoData _tmpDbMemoData;
        // Every memo column must be NULL for this branch to give a null memo. The WHERE clause on
        // memo.delete_type keeps NULL delete types out of the result, so in this query each row
        // gets a memo object.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupsId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFiles) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // Notification data is null only when all three noti_* columns are NULL. If even one is
          // set, the other two are still read with getInt, so a NULL among them becomes false or 0
          // rather than null.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            // A notification object is created only if at least one of its columns is non-null.
            _tmpNotificationData = new DbNotificationData();
            final boolean _tmpIsShowNotification;
            _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
            _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
            final int _tmpIconShowType;
            _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            _tmpNotificationData.iconShowType = _tmpIconShowType;
            final boolean _tmpIsPriorityHigh;
            _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
            _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
          }
          _tmpDbMemoData = new DbMemoData();
          final int _tmpId;
          // Primitive fields are read without a NULL check, so a NULL id, delete type, groups_id,
          // pin flag, sort order or show flag comes through as 0 or false.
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
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
          // delete_type is stored as an int and turned into its typed form by DeleteTypeConverter.
          // Every row here has the raw value 3.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
          final long _tmpGroupId;
          // This is the memo's own groups_id, not group_data.group_id. It is still set when the
          // join finds no group, so groupId can be non-zero while the group data is null.
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupsId);
          _tmpDbMemoData.groupId = _tmpGroupId;
          final boolean _tmpIsPinned;
          _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          _tmpDbMemoData.isPinned = _tmpIsPinned;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Dates are stored as strings, and the same DateConverter parses every date column of
          // both tables. A NULL column is passed through as a null string.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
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
          _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
          _tmpDbMemoData.isShowFirstScreen = _tmpIsShowFirstScreen;
          final boolean _tmpIsShowCompletedTodo;
          _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
          _tmpDbMemoData.isShowCompletedTodo = _tmpIsShowCompletedTodo;
          final String _tmpFilesJson;
          if (_cursor.isNull(_cursorIndexOfFiles)) {
            _tmpFilesJson = null;
          } else {
            _tmpFilesJson = _cursor.getString(_cursorIndexOfFiles);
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
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
          // The notification data is attached last. It may be null even though the memo itself is
          // present.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbGroupData _tmpDbGroupData;
        // The LEFT JOIN keeps memos whose groups_id matches no group_data row and fills all group
        // columns with NULL. Only then is the group left null. If any single group column is
        // non-null, a group object is built.
        if (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfGroupUpdatedTime) && _cursor.isNull(_cursorIndexOfGroupCreatedTime) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmpDbGroupData = null;
        } else {
          _tmpDbGroupData = new DbGroupData();
          final long _tmpGroupId_1;
          // A NULL group_id reads as 0 once any other group column is non-null.
          _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupId);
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
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfGroupUpdatedTime)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfGroupUpdatedTime);
          }
          _tmpDbGroupData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfGroupCreatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfGroupCreatedTime);
          }
          _tmpDbGroupData.createdTime = __dateConverter.toOffsetDateTime(_tmp_6);
          final String _tmpGroupSyncId;
          if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            _tmpGroupSyncId = null;
          } else {
            _tmpGroupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
          }
          _tmpDbGroupData.groupSyncId = _tmpGroupSyncId;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfGroupSyncTime);
          }
          _tmpDbGroupData.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_7);
        }
        // A wrapper is always added for every row, whether or not the group half is null.
        _item = new DbMemoGroupData();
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
  public int getDeletedMemoCount() {
    // This counts the same rows that getDeletedMemoWidgetList returns, without the join.
    final String _sql = "select count(*) from memo_data memo  where memo.delete_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this thread is inside a suspending transaction, because this blocking
    // read would bypass it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row. The fallback to 0 only guards an empty cursor.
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

  // This has the same row shape and null rules as getConflictedMemoWidgetList. Only the
  // delete_type filter differs.
  @Override
  public List<DbMemoGroupData> getDeletedMemoWidgetList() {
    // Deleted memos are those with delete_type 1, newest update first, each paired with its group
    // if one exists.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 1 order by memo.updated_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The lookups here must match getConflictedMemoWidgetList column for column, because both
      // methods map rows the same way. A column added to either table has to be added in both
      // places.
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
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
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
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoGroupData _item;
        final DbMemoData _tmpDbMemoData;
        // As in the conflicted list, the delete_type filter keeps this branch from producing a
        // null memo.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupsId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFiles) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // Notification data is null only when all three noti_* columns are NULL. Otherwise a
          // NULL among them reads as false or 0.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final boolean _tmpIsShowNotification;
            _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
            _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
            final int _tmpIconShowType;
            _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            _tmpNotificationData.iconShowType = _tmpIconShowType;
            final boolean _tmpIsPriorityHigh;
            _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
            _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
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
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
          // Every row here has the raw delete_type value 1, which is the same value
          // getDeletedMemoCount counts.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
          final long _tmpGroupId;
          // This is the memo's own groups_id. It stays set even when no group row matched.
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupsId);
          _tmpDbMemoData.groupId = _tmpGroupId;
          final boolean _tmpIsPinned;
          _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          _tmpDbMemoData.isPinned = _tmpIsPinned;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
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
          _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
          _tmpDbMemoData.isShowFirstScreen = _tmpIsShowFirstScreen;
          final boolean _tmpIsShowCompletedTodo;
          _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
          _tmpDbMemoData.isShowCompletedTodo = _tmpIsShowCompletedTodo;
          final String _tmpFilesJson;
          if (_cursor.isNull(_cursorIndexOfFiles)) {
            _tmpFilesJson = null;
          } else {
            _tmpFilesJson = _cursor.getString(_cursorIndexOfFiles);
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
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbGroupData _tmpDbGroupData;
        // An unmatched LEFT JOIN leaves every group column NULL, and only that case yields a null
        // group.
        if (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfGroupUpdatedTime) && _cursor.isNull(_cursorIndexOfGroupCreatedTime) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmpDbGroupData = null;
        } else {
          _tmpDbGroupData = new DbGroupData();
          final long _tmpGroupId_1;
          // A NULL group_id reads as 0 once any other group column is non-null.
          _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupId);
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
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfGroupUpdatedTime)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfGroupUpdatedTime);
          }
          _tmpDbGroupData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfGroupCreatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfGroupCreatedTime);
          }
          _tmpDbGroupData.createdTime = __dateConverter.toOffsetDateTime(_tmp_6);
          final String _tmpGroupSyncId;
          if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            _tmpGroupSyncId = null;
          } else {
            _tmpGroupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
          }
          _tmpDbGroupData.groupSyncId = _tmpGroupSyncId;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfGroupSyncTime);
          }
          _tmpDbGroupData.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_7);
        }
        _item = new DbMemoGroupData();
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
