package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

// Room query methods that read memo rows joined with their group rows from the database
// and map them to result objects.
public final class MemoDao_Impl implements MemoDao {
    /**
     * A single converter instance parses every date column for this DAO; all four memo dates and
     * both group dates go through it.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * The database that every query in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Returns undeleted memos belonging to the given group, each paired with its group row. An
     * unknown groupId gives an empty list, not null.
     */
    @Override
    public List<DbMemoGroupData> getMemoGroupListByGroupId(final int groupId) {
        // Filtering on groups_data.group_id drops every row where the left join found no group, so
        // only memos whose group row exists come back, and a memo whose groups_id points at a
        // missing group is left out.
        final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and groups_data.group_id = (?)";
        // The second argument is the number of bound parameters. It must equal the count of ?
        // placeholders in _sql, here 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind indices start at 1, not 0.
        int _argIndex = 1;
        // The int groupId is widened and bound as a 64-bit integer, which is how SQLite compares
        // integer columns.
        _statement.bindLong(_argIndex, groupId);
        // This is a blocking query. Room makes this check before running it so a call from inside
        // a suspending transaction fails at once.
        __db.assertNotSuspendingTransaction();
        // false: the cursor is returned as is, not copied first. null: no cancellation signal, so
        // the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // select * over the join returns both tables' columns in one row, so lookup by name
            // only works while names stay distinct across tables. The group side uses
            // group_-prefixed names (group_updated_time, group_sync_id) so they don't collide with
            // memo's updated_time and sync_id. Any column missing from the result makes this throw
            // before a row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
            final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
            final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
            final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
            final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
            // The memo's link is read from groups_id and the group's key from group_id. The two
            // names differ, so both values survive the join and can be read separately.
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
            // getCount makes the cursor count the whole result up front. The list is sized to that
            // count so adding rows never regrows it.
            final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbMemoData _tmpDbMemoData_1;
                final boolean _tmp_1;
                final boolean _tmpIsShowFirstScreen;
                // The memo object is skipped only when every memo column, including the three
                // notification columns, is NULL. One non-null column is enough to build it. The
                // primitive fields below are then read with getInt/getLong, which have no NULL
                // branch.
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
                    _tmpDbMemoData_1 = null;
                } else {
                    final DbNotificationData _tmpDbNotificationData;
                    // Notification settings are nested inside the memo. They stay null only when
                    // all three noti_ columns are NULL; if any one is set, the object is built and
                    // all three are read.
                    if ((_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
                        _tmpDbNotificationData = null;
                    } else {
                        _tmpDbNotificationData = new DbNotificationData();
                        final boolean _tmpIsShowNotification;
                        _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
                        _tmpDbNotificationData.isShowNotification = _tmpIsShowNotification;
                        final int _tmpIconShowType;
                        _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
                        _tmpDbNotificationData.iconShowType = _tmpIconShowType;
                        final boolean _tmpIsPriorityHigh;
                        _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
                        _tmpDbNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
                    }
                    _tmpDbMemoData_1 = new DbMemoData();
                    // The memo id is read as int while groups_id below is read as long, so ids
                    // above the int range would not fit here.
                    _tmpDbMemoData_1.id = _cursor.getInt(_cursorIndexOfId);
                    if (_cursor.isNull(_cursorIndexOfMemoContent)) {
                        _tmpDbMemoData_1.memoContent = null;
                    } else {
                        _tmpDbMemoData_1.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
                    }
                    if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
                        _tmpDbMemoData_1.memoTitle = null;
                    } else {
                        _tmpDbMemoData_1.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
                    }
                    if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
                        _tmpDbMemoData_1.todoContentJson = null;
                    } else {
                        _tmpDbMemoData_1.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
                    }
                    if (_cursor.isNull(_cursorIndexOfMemoType)) {
                        _tmpDbMemoData_1.memoType = null;
                    } else {
                        _tmpDbMemoData_1.memoType = _cursor.getString(_cursorIndexOfMemoType);
                    }
                    // The WHERE clause keeps only delete_type = 0, so every row converted here
                    // carries the value 0.
                    _tmpDbMemoData_1.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
                    _tmpDbMemoData_1.groupId = _cursor.getLong(_cursorIndexOfGroupId);
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
                    _tmpDbMemoData_1.isPinned = _tmp_1;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfPinnedTime);
                    }
                    // Timestamps are stored as text and converted by DateConverter. A NULL column
                    // is passed to it as a null String.
                    _tmpDbMemoData_1.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_2);
                    if (_cursor.isNull(_cursorIndexOfImagePath)) {
                        _tmpDbMemoData_1.imagePath = null;
                    } else {
                        _tmpDbMemoData_1.imagePath = _cursor.getString(_cursorIndexOfImagePath);
                    }
                    _tmpDbMemoData_1.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                    _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
                    _tmpDbMemoData_1.isShowFirstScreen = _tmpIsShowFirstScreen;
                    final boolean _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
                    _tmpDbMemoData_1.isShowCompletedTodo = _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfFilesJson)) {
                        _tmpDbMemoData_1.filesJson = null;
                    } else {
                        _tmpDbMemoData_1.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                        _tmpDbMemoData_1.coverPath = null;
                    } else {
                        _tmpDbMemoData_1.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
                    }
                    if (_cursor.isNull(_cursorIndexOfSyncId)) {
                        _tmpDbMemoData_1.syncId = null;
                    } else {
                        _tmpDbMemoData_1.syncId = _cursor.getString(_cursorIndexOfSyncId);
                    }
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfSyncTime);
                    }
                    _tmpDbMemoData_1.syncTime = __dateConverter.toOffsetDateTime(_tmp_4);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedTime);
                    }
                    _tmpDbMemoData_1.updatedTime = __dateConverter.toOffsetDateTime(_tmp_5);
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfCreatedTime);
                    }
                    _tmpDbMemoData_1.createdTime = __dateConverter.toOffsetDateTime(_tmp_6);
                    // The notification object, or null, is attached only after all plain memo
                    // fields are filled.
                    _tmpDbMemoData_1.notificationData = _tmpDbNotificationData;
                }
                final DbGroupData _tmpDbGroupData_1;
                // The group half is built under the same rule as the memo: null only if all seven
                // group columns are NULL. A memo row with no matching group therefore yields a
                // null DbGroupData, not an empty one.
                if ((_cursor.isNull(_cursorIndexOfGroupId_1) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfUpdatedTime_1) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime))) {
                    _tmpDbGroupData_1 = null;
                } else {
                    _tmpDbGroupData_1 = new DbGroupData();
                    _tmpDbGroupData_1.groupId = _cursor.getLong(_cursorIndexOfGroupId_1);
                    if (_cursor.isNull(_cursorIndexOfGroupName)) {
                        _tmpDbGroupData_1.groupName = null;
                    } else {
                        _tmpDbGroupData_1.groupName = _cursor.getString(_cursorIndexOfGroupName);
                    }
                    if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
                        _tmpDbGroupData_1.groupColorId = null;
                    } else {
                        _tmpDbGroupData_1.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
                    }
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfUpdatedTime_1)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedTime_1);
                    }
                    _tmpDbGroupData_1.updatedTime = __dateConverter.toOffsetDateTime(_tmp_7);
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfCreatedTime_1);
                    }
                    _tmpDbGroupData_1.createdTime = __dateConverter.toOffsetDateTime(_tmp_8);
                    if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
                        _tmpDbGroupData_1.groupSyncId = null;
                    } else {
                        _tmpDbGroupData_1.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
                    }
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfGroupSyncTime);
                    }
                    _tmpDbGroupData_1.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_9);
                }
                // Every cursor row becomes exactly one item, even when one half is null. The list
                // has as many entries as the query returned rows, in cursor order.
                final DbMemoGroupData _item = new DbMemoGroupData();
                _item.setDbMemoData(_tmpDbMemoData_1);
                _item.setDbGroupData(_tmpDbGroupData_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns undeleted memos flagged for the first screen, each paired with its group if one
     * exists.
     */
    @Override
    public List<DbMemoGroupData> getMemoGroupListShowFirstScreen() {
        // Unlike the group-id query, nothing filters on the group side here, so a memo whose
        // groups_id matches no group row still comes back with all group columns NULL.
        // is_show_firstscreen is unqualified, so it must stay a column of memo_data only; a
        // same-named column in group_data would make it ambiguous.
        final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and is_show_firstscreen = 1";
        // No placeholders in this statement, so the argument count is 0 and nothing is bound.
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
            final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbMemoData _tmpDbMemoData_1;
                final boolean _tmp_1;
                final boolean _tmpIsShowFirstScreen;
                // Same all-NULL rule as the group-id query: the memo half is null only when every
                // memo and notification column is NULL.
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
                    _tmpDbMemoData_1 = null;
                } else {
                    final DbNotificationData _tmpDbNotificationData;
                    // Notification object is null only when all three noti_ columns are NULL.
                    if ((_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
                        _tmpDbNotificationData = null;
                    } else {
                        _tmpDbNotificationData = new DbNotificationData();
                        final boolean _tmpIsShowNotification;
                        _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
                        _tmpDbNotificationData.isShowNotification = _tmpIsShowNotification;
                        final int _tmpIconShowType;
                        _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
                        _tmpDbNotificationData.iconShowType = _tmpIconShowType;
                        final boolean _tmpIsPriorityHigh;
                        _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
                        _tmpDbNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
                    }
                    _tmpDbMemoData_1 = new DbMemoData();
                    _tmpDbMemoData_1.id = _cursor.getInt(_cursorIndexOfId);
                    if (_cursor.isNull(_cursorIndexOfMemoContent)) {
                        _tmpDbMemoData_1.memoContent = null;
                    } else {
                        _tmpDbMemoData_1.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
                    }
                    if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
                        _tmpDbMemoData_1.memoTitle = null;
                    } else {
                        _tmpDbMemoData_1.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
                    }
                    if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
                        _tmpDbMemoData_1.todoContentJson = null;
                    } else {
                        _tmpDbMemoData_1.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
                    }
                    if (_cursor.isNull(_cursorIndexOfMemoType)) {
                        _tmpDbMemoData_1.memoType = null;
                    } else {
                        _tmpDbMemoData_1.memoType = _cursor.getString(_cursorIndexOfMemoType);
                    }
                    _tmpDbMemoData_1.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
                    _tmpDbMemoData_1.groupId = _cursor.getLong(_cursorIndexOfGroupId);
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
                    _tmpDbMemoData_1.isPinned = _tmp_1;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfPinnedTime);
                    }
                    _tmpDbMemoData_1.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_2);
                    if (_cursor.isNull(_cursorIndexOfImagePath)) {
                        _tmpDbMemoData_1.imagePath = null;
                    } else {
                        _tmpDbMemoData_1.imagePath = _cursor.getString(_cursorIndexOfImagePath);
                    }
                    _tmpDbMemoData_1.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                    _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
                    _tmpDbMemoData_1.isShowFirstScreen = _tmpIsShowFirstScreen;
                    final boolean _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
                    _tmpDbMemoData_1.isShowCompletedTodo = _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfFilesJson)) {
                        _tmpDbMemoData_1.filesJson = null;
                    } else {
                        _tmpDbMemoData_1.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
                    }
                    if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                        _tmpDbMemoData_1.coverPath = null;
                    } else {
                        _tmpDbMemoData_1.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
                    }
                    if (_cursor.isNull(_cursorIndexOfSyncId)) {
                        _tmpDbMemoData_1.syncId = null;
                    } else {
                        _tmpDbMemoData_1.syncId = _cursor.getString(_cursorIndexOfSyncId);
                    }
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfSyncTime);
                    }
                    _tmpDbMemoData_1.syncTime = __dateConverter.toOffsetDateTime(_tmp_4);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedTime);
                    }
                    _tmpDbMemoData_1.updatedTime = __dateConverter.toOffsetDateTime(_tmp_5);
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfCreatedTime);
                    }
                    _tmpDbMemoData_1.createdTime = __dateConverter.toOffsetDateTime(_tmp_6);
                    _tmpDbMemoData_1.notificationData = _tmpDbNotificationData;
                }
                final DbGroupData _tmpDbGroupData_1;
                // Group half is null when all seven group columns are NULL. With this query's
                // plain left join, that is the case for any memo whose groups_id has no group row.
                if ((_cursor.isNull(_cursorIndexOfGroupId_1) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfUpdatedTime_1) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime))) {
                    _tmpDbGroupData_1 = null;
                } else {
                    _tmpDbGroupData_1 = new DbGroupData();
                    _tmpDbGroupData_1.groupId = _cursor.getLong(_cursorIndexOfGroupId_1);
                    if (_cursor.isNull(_cursorIndexOfGroupName)) {
                        _tmpDbGroupData_1.groupName = null;
                    } else {
                        _tmpDbGroupData_1.groupName = _cursor.getString(_cursorIndexOfGroupName);
                    }
                    if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
                        _tmpDbGroupData_1.groupColorId = null;
                    } else {
                        _tmpDbGroupData_1.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
                    }
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfUpdatedTime_1)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedTime_1);
                    }
                    _tmpDbGroupData_1.updatedTime = __dateConverter.toOffsetDateTime(_tmp_7);
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfCreatedTime_1);
                    }
                    _tmpDbGroupData_1.createdTime = __dateConverter.toOffsetDateTime(_tmp_8);
                    if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
                        _tmpDbGroupData_1.groupSyncId = null;
                    } else {
                        _tmpDbGroupData_1.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
                    }
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfGroupSyncTime);
                    }
                    _tmpDbGroupData_1.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_9);
                }
                // One item per row, with either half possibly null.
                final DbMemoGroupData _item = new DbMemoGroupData();
                _item.setDbMemoData(_tmpDbMemoData_1);
                _item.setDbGroupData(_tmpDbGroupData_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
