package com.alvefen.memowidget.core.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link MemoDao} for the {@code memo_data} table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbMemoData> __insertionAdapterOfDbMemoData;

  private final EntityDeletionOrUpdateAdapter<DbMemoData> __deletionAdapterOfDbMemoData;

  private final EntityDeletionOrUpdateAdapter<DbMemoData> __updateAdapterOfDbMemoData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultGroup;

  // A single DateConverter handles all time columns in both directions: pinned, sync, updated and
  // created times for memos, and the group times. A null text from the converter is bound as SQL
  // NULL.
  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All adapters and shared statements are built once against this database. They prepare their
  // SQL lazily and reuse it across calls.
  public MemoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbMemoData = new EntityInsertionAdapter<DbMemoData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, a row whose id already exists is replaced instead of making the
        // insert fail. The placeholders follow the column list, and bind() must fill them at the
        // same 1-based positions.
        return "INSERT OR REPLACE INTO `memo_data` (`id`,`memo_content`,`memo_title`,`todo_content_json`,`memo_type`,`delete_type`,`groups_id`,`is_pin_memo`,`pinned_time`,`image_path`,`sort_order`,`is_show_firstscreen`,`is_show_completed_todo`,`files_json`,`cover_path`,`sync_id`,`sync_time`,`updated_time`,`created_time`,`noti_is_show`,`noti_icon_show_type`,`noti_is_priory_high`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbMemoData entity) {
        statement.bindLong(1, entity.id);
        if (entity.memoContent == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.memoContent);
        }
        if (entity.memoTitle == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.memoTitle);
        }
        if (entity.todoContentJson == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.todoContentJson);
        }
        if (entity.memoType == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.memoType);
        }
        // deleteType is stored as an integer through DeleteTypeConverter. It is read back through
        // DeleteTypeConverter.toDeleteType, so the two must map the same way.
        statement.bindLong(6, DeleteTypeConverter.toInteger(entity.deleteType));
        statement.bindLong(7, entity.groupId);
        final int _tmp;
        // Booleans are stored as 1 or 0, and reading treats any non-zero value as true. For
        // example, a stored 2 reads back as true.
        _tmp = entity.isPinned ? 1 : 0;
        statement.bindLong(8, _tmp);
        final String _tmp_1;
        _tmp_1 = __dateConverter.fromOffsetDateTime(entity.pinnedTime);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (entity.imagePath == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.imagePath);
        }
        statement.bindLong(11, entity.sortOrder);
        final int _tmp_2;
        _tmp_2 = entity.isShowFirstScreen ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isShowCompletedTodo ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        if (entity.filesJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.filesJson);
        }
        if (entity.coverPath == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.coverPath);
        }
        if (entity.syncId == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.syncId);
        }
        final String _tmp_4;
        _tmp_4 = __dateConverter.fromOffsetDateTime(entity.syncTime);
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dateConverter.fromOffsetDateTime(entity.updatedTime);
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __dateConverter.fromOffsetDateTime(entity.createdTime);
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        // The notification fields are flattened into the three noti_ columns, positions 20 to 22,
        // of the same row.
        final DbNotificationData _tmpNotificationData = entity.notificationData;
        if (_tmpNotificationData != null) {
          final int _tmp_7;
          _tmp_7 = _tmpNotificationData.isShowNotification ? 1 : 0;
          statement.bindLong(20, _tmp_7);
          statement.bindLong(21, _tmpNotificationData.iconShowType);
          final int _tmp_8;
          _tmp_8 = _tmpNotificationData.isPriorityHigh ? 1 : 0;
          statement.bindLong(22, _tmp_8);
        } else {
          // All three columns are written as null together. This is what lets the read side
          // rebuild a null notificationData.
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
      }
    };
    // The delete binds only the id. The other fields of the passed entity do not affect which row
    // is removed.
    this.__deletionAdapterOfDbMemoData = new EntityDeletionOrUpdateAdapter<DbMemoData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `memo_data` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbMemoData entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfDbMemoData = new EntityDeletionOrUpdateAdapter<DbMemoData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint conflict instead of replacing rows.
        // The 23rd placeholder is the WHERE id. It is bound to the same entity.id as position 1,
        // so the row keeps its id.
        return "UPDATE OR ABORT `memo_data` SET `id` = ?,`memo_content` = ?,`memo_title` = ?,`todo_content_json` = ?,`memo_type` = ?,`delete_type` = ?,`groups_id` = ?,`is_pin_memo` = ?,`pinned_time` = ?,`image_path` = ?,`sort_order` = ?,`is_show_firstscreen` = ?,`is_show_completed_todo` = ?,`files_json` = ?,`cover_path` = ?,`sync_id` = ?,`sync_time` = ?,`updated_time` = ?,`created_time` = ?,`noti_is_show` = ?,`noti_icon_show_type` = ?,`noti_is_priory_high` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbMemoData entity) {
        statement.bindLong(1, entity.id);
        if (entity.memoContent == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.memoContent);
        }
        if (entity.memoTitle == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.memoTitle);
        }
        if (entity.todoContentJson == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.todoContentJson);
        }
        if (entity.memoType == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.memoType);
        }
        statement.bindLong(6, DeleteTypeConverter.toInteger(entity.deleteType));
        statement.bindLong(7, entity.groupId);
        final int _tmp;
        _tmp = entity.isPinned ? 1 : 0;
        statement.bindLong(8, _tmp);
        final String _tmp_1;
        _tmp_1 = __dateConverter.fromOffsetDateTime(entity.pinnedTime);
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (entity.imagePath == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.imagePath);
        }
        statement.bindLong(11, entity.sortOrder);
        final int _tmp_2;
        _tmp_2 = entity.isShowFirstScreen ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isShowCompletedTodo ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        if (entity.filesJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.filesJson);
        }
        if (entity.coverPath == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.coverPath);
        }
        if (entity.syncId == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.syncId);
        }
        final String _tmp_4;
        _tmp_4 = __dateConverter.fromOffsetDateTime(entity.syncTime);
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dateConverter.fromOffsetDateTime(entity.updatedTime);
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __dateConverter.fromOffsetDateTime(entity.createdTime);
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        final DbNotificationData _tmpNotificationData = entity.notificationData;
        if (_tmpNotificationData != null) {
          final int _tmp_7;
          _tmp_7 = _tmpNotificationData.isShowNotification ? 1 : 0;
          statement.bindLong(20, _tmp_7);
          statement.bindLong(21, _tmpNotificationData.iconShowType);
          final int _tmp_8;
          _tmp_8 = _tmpNotificationData.isPriorityHigh ? 1 : 0;
          statement.bindLong(22, _tmp_8);
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // This binds the WHERE id. Only the row matching the entity's id is changed. If no row
        // matches, nothing is updated.
        statement.bindLong(23, entity.id);
      }
    };
    // The SharedSQLiteStatement compiles this update once and reuses it on later calls.
    this.__preparedStmtOfUpdateDefaultGroup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every memo whose groups_id is below zero is moved to the single group id bound at run
        // time. Rows with zero or positive ids are left unchanged.
        final String _query = "UPDATE memo_data SET groups_id = (?) where groups_id < 0";
        return _query;
      }
    };
    // This deletes every memo row with no condition. group_data is not touched.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from memo_data";
        return _query;
      }
    };
  }

  // The DateConverter is created directly by this class, so the builder does not need to supply
  // any converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public Flow<List<DbMemoGroupData>> conflictedMemoWidgetListFlow() {
    // Only rows with delete_type 3 are returned. They are ordered by the stored updated_time
    // value, largest first.
    final String _sql = "select * from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 3 order by memo.updated_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches both memo_data and group_data. A write to either table re-runs the query
    // and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"memo_data",
        "group_data"}, new Callable<List<DbMemoGroupData>>() {
      @Override
      @NonNull
      public List<DbMemoGroupData> call() throws Exception {
        // The query runs outside any transaction here. Each emission reads the rows as they are at
        // that moment.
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
          // The join selects every column of both tables, so each lookup must name a column that
          // exists in only one of them. The group key is group_id and the memo key is groups_id.
          // The group times are group_updated_time and group_created_time, not the memo's
          // updated_time and created_time.
          final int _cursorIndexOfGroupId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
          final int _cursorIndexOfUpdatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
          final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
          final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
          final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
          // The capacity is sized from the row count, so the list does not grow while rows are
          // added.
          final List<DbMemoGroupData> _result = new ArrayList<DbMemoGroupData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbMemoData _tmpItem;
            // The memo object is set to null only when every one of its 22 columns is null. If any
            // single column holds a value, a full DbMemoData is built, and the null columns among
            // the rest are read as nulls or as whatever getInt/getLong return for them.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
              _tmpItem = null;
            } else {
              final DbNotificationData _tmpNotificationData;
              // The embedded notification data is left null only when all three noti_ columns are
              // null. This mirrors the insert and update binders, which write three nulls for a
              // null notificationData, so a null value survives a write and a read. If only some
              // of the three are null, an object is built.
              if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
                _tmpNotificationData = null;
              } else {
                _tmpNotificationData = new DbNotificationData();
                final boolean _tmpIsShowNotification;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
                _tmpIsShowNotification = _tmp != 0;
                _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
                final int _tmpIconShowType;
                _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
                _tmpNotificationData.iconShowType = _tmpIconShowType;
                final boolean _tmpIsPriorityHigh;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
                _tmpIsPriorityHigh = _tmp_1 != 0;
                _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
              }
              _tmpItem = new DbMemoData();
              final int _tmpId;
              // The id is bound with bindLong but read back with getInt. Values outside the int
              // range would not survive the round trip.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpItem.id = _tmpId;
              final String _tmpMemoContent;
              if (_cursor.isNull(_cursorIndexOfMemoContent)) {
                _tmpMemoContent = null;
              } else {
                _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
              }
              _tmpItem.memoContent = _tmpMemoContent;
              final String _tmpMemoTitle;
              if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
                _tmpMemoTitle = null;
              } else {
                _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
              }
              _tmpItem.memoTitle = _tmpMemoTitle;
              final String _tmpTodoContentJson;
              if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
                _tmpTodoContentJson = null;
              } else {
                _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
              }
              _tmpItem.todoContentJson = _tmpTodoContentJson;
              final String _tmpMemoType;
              if (_cursor.isNull(_cursorIndexOfMemoType)) {
                _tmpMemoType = null;
              } else {
                _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
              }
              _tmpItem.memoType = _tmpMemoType;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeleteType);
              _tmpItem.deleteType = DeleteTypeConverter.toDeleteType(_tmp_2);
              final long _tmpGroupId;
              // groups_id is read as a long. A negative value here is what updateDefaultGroup
              // rewrites.
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              _tmpItem.groupId = _tmpGroupId;
              final boolean _tmpIsPinned;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPinned);
              _tmpIsPinned = _tmp_3 != 0;
              _tmpItem.isPinned = _tmpIsPinned;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPinnedTime);
              }
              // pinnedTime is stored as converter text. A null column gives toOffsetDateTime a
              // null input.
              _tmpItem.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_4);
              final String _tmpImagePath;
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpImagePath = null;
              } else {
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              _tmpItem.imagePath = _tmpImagePath;
              final int _tmpSortOrder;
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
              _tmpItem.sortOrder = _tmpSortOrder;
              final boolean _tmpIsShowFirstScreen;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
              _tmpIsShowFirstScreen = _tmp_5 != 0;
              _tmpItem.isShowFirstScreen = _tmpIsShowFirstScreen;
              final boolean _tmpIsShowCompletedTodo;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
              _tmpIsShowCompletedTodo = _tmp_6 != 0;
              _tmpItem.isShowCompletedTodo = _tmpIsShowCompletedTodo;
              final String _tmpFilesJson;
              if (_cursor.isNull(_cursorIndexOfFilesJson)) {
                _tmpFilesJson = null;
              } else {
                _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
              }
              _tmpItem.filesJson = _tmpFilesJson;
              final String _tmpCoverPath;
              if (_cursor.isNull(_cursorIndexOfCoverPath)) {
                _tmpCoverPath = null;
              } else {
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
              }
              _tmpItem.coverPath = _tmpCoverPath;
              final String _tmpSyncId;
              if (_cursor.isNull(_cursorIndexOfSyncId)) {
                _tmpSyncId = null;
              } else {
                _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
              }
              _tmpItem.syncId = _tmpSyncId;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSyncTime);
              }
              _tmpItem.syncTime = __dateConverter.toOffsetDateTime(_tmp_7);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedTime);
              }
              _tmpItem.updatedTime = __dateConverter.toOffsetDateTime(_tmp_8);
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfCreatedTime);
              }
              _tmpItem.createdTime = __dateConverter.toOffsetDateTime(_tmp_9);
              _tmpItem.notificationData = _tmpNotificationData;
            }
            final DbGroupData _tmpItem_1;
            // The group object is null only when all seven group columns are null. This is the
            // case when the left join finds no group_data row whose group_id equals
            // memo.groups_id. The memo row is still returned, paired with a null group.
            if (_cursor.isNull(_cursorIndexOfGroupId_1) && _cursor.isNull(_cursorIndexOfGroupName) && _cursor.isNull(_cursorIndexOfGroupColorId) && _cursor.isNull(_cursorIndexOfUpdatedTime_1) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfGroupSyncId) && _cursor.isNull(_cursorIndexOfGroupSyncTime)) {
              _tmpItem_1 = null;
            } else {
              _tmpItem_1 = new DbGroupData();
              final long _tmpGroupId_1;
              // The group id is read even when the row was kept because another group column was
              // non-null.
              _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupId_1);
              _tmpItem_1.groupId = _tmpGroupId_1;
              final String _tmpGroupName;
              if (_cursor.isNull(_cursorIndexOfGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
              }
              _tmpItem_1.groupName = _tmpGroupName;
              final String _tmpGroupColorId;
              if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
                _tmpGroupColorId = null;
              } else {
                _tmpGroupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
              }
              _tmpItem_1.groupColorId = _tmpGroupColorId;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfUpdatedTime_1)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfUpdatedTime_1);
              }
              _tmpItem_1.updatedTime = __dateConverter.toOffsetDateTime(_tmp_10);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfCreatedTime_1);
              }
              _tmpItem_1.createdTime = __dateConverter.toOffsetDateTime(_tmp_11);
              final String _tmpGroupSyncId;
              if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
                _tmpGroupSyncId = null;
              } else {
                _tmpGroupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
              }
              _tmpItem_1.groupSyncId = _tmpGroupSyncId;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGroupSyncTime);
              }
              _tmpItem_1.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_12);
            }
            final DbMemoGroupData _item = new DbMemoGroupData();
            // Either half of the pair may be null. The memo half is null when all memo columns are
            // null, and the group half is null when there is no joined group.
            _item.setDbMemoData(_tmpItem);
            _item.setDbGroupData(_tmpItem_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a lookup throws, for example when a named column is
          // absent. The statement stays held for the next emission.
          _cursor.close();
        }
      }

      // The pooled query is acquired once per flow and reused on every re-run of call(). For that
      // reason it is returned to the pool only when the callable itself is finalized, not after
      // each emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int delete(@NonNull final DbMemoData dbMemoData) {
    // This blocking delete must not run inside a suspending transaction. The call is checked first
    // so that misuse fails early.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The return value is the number of rows removed by id. It is 0 when no row has
      // dbMemoData.id.
      final int _total = __deletionAdapterOfDbMemoData.handle(dbMemoData);
      // The transaction is marked successful only after handle() returns. If it throws,
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
