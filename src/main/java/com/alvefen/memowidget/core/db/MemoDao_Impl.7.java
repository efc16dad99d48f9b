package com.alvefen.memowidget.core.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of MemoDao that reads memo rows joined with their group rows from __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  @Override
  public Flow<List<DbMemoGroupData>> getMemoGroupListByGroupColorIdFlow(String groupColorId) {
    // The WHERE clause filters on groups_data columns, so memos whose group row is missing are
    // dropped despite the left join. A null groupColorId is bound as NULL, and "= NULL" matches no
    // row, so the list is then always empty. select * relies on every column name being unique
    // across both tables, because columns are looked up by name below.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and groups_data.group_color_id = (?)";
    // One statement is acquired here and reused for every re-query of the flow. It is released
    // only in finalize, never after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupColorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupColorId);
    }
    // The flow re-runs the query whenever memo_data or group_data changes. false means the query
    // does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"memo_data", "group_data"}, new Callable<List<DbMemoGroupData>>() {
      @Override
      public List<DbMemoGroupData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(MemoDao_Impl.databaseOf(MemoDao_Impl.this), _statement, false, null);
        try {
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
          // The group table prefixes its time columns with group_ so they do not collide with the
          // memo's updated_time and created_time in the joined result.
          final int _cursorIndexOfUpdatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
          final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
          final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
          final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
          // Sized from the row count to avoid regrowth. Zero matching rows gives an empty list,
          // not null.
          final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbMemoGroupData _item;
            final DbMemoData _tmpDbMemoData;
            // The memo part becomes null only when every memo column is null. memo.delete_type = 0
            // in the query rules that out, so in practice this branch always builds a memo.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupsId) && _cursor.isNull(_cursorIndexOfIsPinMemo) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstscreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
              final DbNotificationData _tmpNotificationData;
              // Notification data is null only when all three noti_ columns are null. If any one
              // of them is set, all three are read with getInt, so a null neighbour is not kept as
              // null.
              if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
                _tmpNotificationData = null;
              } else {
                _tmpNotificationData = new DbNotificationData();
                final boolean _tmpIsShowNotification;
                _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
                _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
                _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
                final boolean _tmpIsPriorityHigh;
                _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
                _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
              }
              _tmpDbMemoData = new DbMemoData();
              // id is read without a null check, unlike the text columns.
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
              // delete_type is stored as an integer and mapped back through DeleteTypeConverter.
              _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
              // groups_id is the memo's foreign key. It is a different column from the group
              // table's group_id read further down.
              _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupsId);
              final boolean _tmpIsPinned;
              _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinMemo) != 0;
              _tmpDbMemoData.isPinned = _tmpIsPinned;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPinnedTime);
              }
              // Timestamps are stored as text. A null column reaches the converter as a null
              // string, and the converter decides the result.
              _tmpDbMemoData.pinnedTime = MemoDao_Impl.dateConverterOf(MemoDao_Impl.this).toOffsetDateTime(_tmp);
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpDbMemoData.imagePath = null;
              } else {
                _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
              final boolean _tmpIsShowFirstScreen;
              _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstscreen) != 0;
              _tmpDbMemoData.isShowFirstScreen = _tmpIsShowFirstScreen;
              final boolean _tmpIsShowCompletedTodo;
              _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
              _tmpDbMemoData.isShowCompletedTodo = _tmpIsShowCompletedTodo;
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
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
              }
              _tmpDbMemoData.syncTime = MemoDao_Impl.dateConverterOf(MemoDao_Impl.this).toOffsetDateTime(_tmp_2);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedTime);
              }
              _tmpDbMemoData.updatedTime = MemoDao_Impl.dateConverterOf(MemoDao_Impl.this).toOffsetDateTime(_tmp_4);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfCreatedTime);
              }
              _tmpDbMemoData.createdTime = MemoDao_Impl.dateConverterOf(MemoDao_Impl.this).toOffsetDateTime(_tmp_6);
              _tmpDbMemoData.notificationData = _tmpNotificationData;
            } else {
              _tmpDbMemoData = null;
            }
            final DbGroupData _tmpDbGroupData;
            // Same rule as for the memo: the group part is null only when all group columns are
            // null. The color filter in the query requires group_color_id to be non-null, so a
            // group is always built.
            if (!(_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfUpdatedTime_1) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime))) {
              _tmpDbGroupData = new DbGroupData();
              // group_id is read without a null check.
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
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUpdatedTime_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedTime_1);
              }
              _tmpDbGroupData.updatedTime = MemoDao_Impl.dateConverterOf(MemoDao_Impl.this).toOffsetDateTime(_tmp_8);
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfCreatedTime_1);
              }
              _tmpDbGroupData.createdTime = MemoDao_Impl.dateConverterOf(MemoDao_Impl.this).toOffsetDateTime(_tmp_10);
              if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
                _tmpDbGroupData.groupSyncId = null;
              } else {
                _tmpDbGroupData.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
              }
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGroupSyncTime);
              }
              _tmpDbGroupData.groupSyncTime = MemoDao_Impl.dateConverterOf(MemoDao_Impl.this).toOffsetDateTime(_tmp_12);
            } else {
              _tmpDbGroupData = null;
            }
            // Each cursor row yields exactly one pair. Either half may be null only in the
            // all-columns-null cases above.
            _item = new DbMemoGroupData();
            _item.setDbMemoData(_tmpDbMemoData);
            _item.setDbGroupData(_tmpDbGroupData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if mapping a row throws, so a failed emission does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable itself is discarded, since the flow can
        // re-run it at any time before then.
        _statement.release();
      }
    });
  }
}
