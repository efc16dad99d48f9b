package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room implementation of {@link MemoDao}. Loads a single memo together with its group and
 * notification data by reading a joined query result and mapping each column onto the memo,
 * group and notification objects.
 */
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public DbMemoGroupData getMemoWithGroup(final int memoId) {
    // The left join still returns the memo row when it has no matching group; in that case every
    // group column comes back NULL. Only the first row of the result is read.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.id = (?)";
    // The query has one bound argument. The statement comes from a shared pool and must be
    // released when done, which happens in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memoId);
    // This is a blocking read, and Room rejects it while a suspending transaction is active on
    // this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so renaming a column in the
      // schema or the query fails here at runtime.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupsId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
      final int _cursorIndexOfPinnedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfIsShowFirstscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_firstscreen");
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
      // Both tables' columns come back from one select *, so lookup by name only works while every
      // group column name differs from every memo column name. That is why these use the group_
      // prefix.
      final int _cursorIndexOfUpdatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfSyncTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final DbMemoGroupData _result;
      // If no memo has this id, the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final DbMemoData _tmpDbMemoData;
        // The memo object is built only if at least one of its columns, including the embedded
        // notification columns, is non-null. If all of them are NULL, the memo part of the result
        // is null.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupsId) && _cursor.isNull(_cursorIndexOfIsPinMemo) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstscreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          final DbNotificationData _tmpNotificationData;
          // The notification data is null only when all three noti_ columns are NULL. If just some
          // are NULL, those read as 0 and become false or 0 below.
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
          // The stored integer is mapped through the converter; a NULL column reaches it as 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          // The group id comes from the memo's own groups_id column, not from the joined group
          // table. It is therefore filled even when no group row matched.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupsId);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinMemo);
          _tmpDbMemoData.isPinned = _tmp_2 != 0;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Dates are stored as text and parsed by the converter, which receives null when the
          // column is NULL.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstscreen);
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
          // Attached last, so the memo ends up with either a full notification object or null.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        } else {
          _tmpDbMemoData = null;
        }
        final DbGroupData _tmpDbGroupData;
        // Every group column is NULL when the left join found no group for the memo. In that case
        // the group part of the result is null.
        if (!(_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfUpdatedTime_1) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfSyncTime_1))) {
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
          if (_cursor.isNull(_cursorIndexOfUpdatedTime_1)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfUpdatedTime_1);
          }
          _tmpDbGroupData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          _tmpDbGroupData.createdTime = __dateConverter.toOffsetDateTime(_tmp_10);
          if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
            _tmpDbGroupData.groupSyncId = null;
          } else {
            _tmpDbGroupData.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
          }
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfSyncTime_1)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfSyncTime_1);
          }
          _tmpDbGroupData.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_11);
        } else {
          _tmpDbGroupData = null;
        }
        // Whenever a row exists the wrapper is returned, even if both of its parts are null.
        // Callers must check each part, not just the wrapper.
        _result = new DbMemoGroupData();
        _result.setDbMemoData(_tmpDbMemoData);
        _result.setDbGroupData(_tmpDbGroupData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws. The cursor is closed and the pooled statement
      // released on every path.
      _cursor.close();
      _statement.release();
    }
  }

}
