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
  // This is the database that every query in this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbMemoData> __insertionAdapterOfDbMemoData;

  private final EntityDeletionOrUpdateAdapter<DbMemoData> __deletionAdapterOfDbMemoData;

  private final EntityDeletionOrUpdateAdapter<DbMemoData> __updateAdapterOfDbMemoData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultGroup;

  // A single DateConverter handles all time columns in both directions: pinned, sync, updated and
  // created times for memos, and the group times. A null text from the converter is bound as SQL
  // NULL.
  private final DateConverter __dateConverter = new DateConverter();

  // Shared statement behind deleteAll. It must be acquired and released in pairs, because it is
  // reused across calls.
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

  static DateConverter dateConverterOf(MemoDao_Impl dao) {
    return dao.__dateConverter;
  }

  static DateConverter getDateConverter(MemoDao_Impl dao) {
    return dao.__dateConverter;
  }

  static RoomDatabase databaseOf(MemoDao_Impl dao) {
    return dao.__db;
  }

  static RoomDatabase getDatabase(MemoDao_Impl dao) {
    return dao.__db;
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

  @Override
  public DbMemoData getMemoItem(int id) {
    final String _sql = "select * from memo_data where id = (?)";
    // The argument count passed to acquire must equal the number of ? placeholders in _sql, which
    // here is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, and the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    // Throws if this blocking read is issued from inside a suspending Room transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first, and the null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, because select * gives no fixed order. A
      // missing column throws before any row is read.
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
      final DbMemoData _result;
      // An empty result leaves moveToFirst false and the method returns null. Any rows after the
      // first are ignored.
      if (_cursor.moveToFirst()) {
        final DbNotificationData _tmpNotificationData;
        // The notification group is null only when all three noti_ columns are NULL. If any one of
        // them holds a value, an object is built and all three are read.
        if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          // Integer flags become booleans by comparing with zero, so 1, 2 or -1 all read as true
          // and only 0 reads as false.
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        } else {
          _tmpNotificationData = null;
        }
        _result = new DbMemoData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // Nullable text columns are checked with isNull first, so a NULL column becomes a null
        // field.
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _result.memoContent = null;
        } else {
          _result.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _result.memoTitle = null;
        } else {
          _result.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _result.todoContentJson = null;
        } else {
          _result.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _result.memoType = null;
        } else {
          _result.memoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        // delete_type is stored as an integer and mapped through DeleteTypeConverter. getMemoList
        // keeps only rows where this column is 0.
        _result.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
        final long _tmpGroupId;
        // The groups_id column is read as a long into groupId. Note that the column name differs
        // from the field name.
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        // The pinned flag is stored in is_pin_memo as an integer. Any nonzero value means pinned.
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
        _result.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        // Timestamps are stored as text, and DateConverter turns them into OffsetDateTime. A NULL
        // column is passed to the converter as a null string.
        _result.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        // sort_order is read as a plain int with no NULL branch, unlike the text columns.
        _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _result.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _result.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _result.filesJson = null;
        } else {
          _result.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _result.coverPath = null;
        } else {
          _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _result.syncId = null;
        } else {
          _result.syncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _result.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        // The notification group is built before the memo object and attached here at the end.
        _result.notificationData = _tmpNotificationData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool. The statement
      // must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbMemoData getMemoItemOrNull(int id) {
    final String _sql = "select * from memo_data where id = (?)";
    // One placeholder, so the argument count is 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if called from inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name, and a missing column throws.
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
      final DbMemoData _result;
      // No matching row gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        final DbNotificationData _tmpNotificationData;
        // Same all-NULL rule as getMemoItem. Only a row whose three noti_ columns are all NULL
        // gets null notificationData.
        if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        } else {
          _tmpNotificationData = null;
        }
        _result = new DbMemoData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _result.memoContent = null;
        } else {
          _result.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _result.memoTitle = null;
        } else {
          _result.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _result.todoContentJson = null;
        } else {
          _result.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _result.memoType = null;
        } else {
          _result.memoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _result.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
        _result.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _result.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _result.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _result.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _result.filesJson = null;
        } else {
          _result.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _result.coverPath = null;
        } else {
          _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _result.syncId = null;
        } else {
          _result.syncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _result.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        _result.notificationData = _tmpNotificationData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getMemoList() {
    final String _sql = "select * from memo_data where delete_type = 0";
    // No placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once here, not once per row.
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
      // The list is sized from the row count. An empty result returns an empty list, never null.
      final List<DbMemoData> _result = new ArrayList<DbMemoData>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
      while (_cursor.moveToNext()) {
        final DbNotificationData _tmpNotificationData;
        // Same all-NULL rule as the single-row reads. The three mapping blocks must stay in step
        // when a column is added.
        if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        } else {
          _tmpNotificationData = null;
        }
        // A new DbMemoData is made for each row, so no objects are shared between list entries.
        final DbMemoData _item;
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
        _item.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the statement is released, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getMemoListNotConflicted() {
    // In SQL, `delete_type != 3` is NULL for a null delete_type, so rows with a null delete_type
    // are dropped along with those equal to 3.
    final String _sql = "select * from memo_data where delete_type != 3";
    // The SQL takes no bind arguments, hence 0. The statement comes from Room's shared pool and
    // must be released when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call runs inside a suspending transaction, before any
    // query is issued.
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as returned instead of copying it into memory. The null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, not per row. A column missing from the table
      // throws here before any row is read. The names must match the table's own spelling, e.g.
      // groups_id and is_pin_memo.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinnedMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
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
      // Sized from the cursor's row count so the list does not grow while filling.
      final List<DbMemoData> _result = new ArrayList<DbMemoData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoData _item;
        final DbNotificationData _tmpNotificationData;
        // The embedded notification object stays null only when all three noti_ columns are null.
        // If any one of them holds a value, the object is built and all three are read with
        // getInt. For a null in the other two, what getInt returns is left to the cursor
        // implementation.
        if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpNotificationData = null;
        } else {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          // Any nonzero integer reads as true, so a stored 2 gives true just as 1 does.
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          final int _tmpIconShowType;
          _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          _tmpNotificationData.iconShowType = _tmpIconShowType;
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        }
        _item = new DbMemoData();
        final int _tmpId;
        // id, delete_type, groups_id, is_pin_memo, sort_order and the two is_show_ flags are read
        // without a null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMemoContent;
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpMemoContent = null;
        } else {
          _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        _item.memoContent = _tmpMemoContent;
        final String _tmpMemoTitle;
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpMemoTitle = null;
        } else {
          _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        _item.memoTitle = _tmpMemoTitle;
        final String _tmpTodoContentJson;
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpTodoContentJson = null;
        } else {
          _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        _item.todoContentJson = _tmpTodoContentJson;
        final String _tmpMemoType;
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpMemoType = null;
        } else {
          _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _item.memoType = _tmpMemoType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        // delete_type is read as a plain int and turned into the field's type by
        // DeleteTypeConverter.
        _item.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinnedMemo) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        // pinned_time, sync_time, updated_time and created_time all follow this pattern: a null
        // check, then getString, then the converter.
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.imagePath = _tmpImagePath;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        final String _tmpFilesJson;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpFilesJson = null;
        } else {
          _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        _item.filesJson = _tmpFilesJson;
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.coverPath = _tmpCoverPath;
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item.syncId = _tmpSyncId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        // The notification object built at the top of the loop is attached only after all plain
        // columns are set.
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception from the mapping. The cursor is closed before the
      // pooled statement is released, and the statement must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getMemoListNotSynced() {
    // A row counts as unsynced when it has never been synced (sync_time null) or its stored
    // sync_time text differs from updated_time. If sync_time and updated_time hold the same
    // string, the row is skipped. If updated_time was rewritten to a different string, the row is
    // returned. If sync_time is set but updated_time is null, `!=` yields NULL in SQL, so that row
    // is left out.
    final String _sql = "select * from memo_data memo where memo.delete_type != 3 and (memo.sync_time is null or memo.sync_time != memo.updated_time)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same transaction check as in getMemoListNotConflicted.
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
      final int _cursorIndexOfIsPinnedMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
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
        // Same rule as above: the notification object is null only when all three noti_ columns
        // are null.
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
        _item = new DbMemoData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMemoContent;
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpMemoContent = null;
        } else {
          _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        _item.memoContent = _tmpMemoContent;
        final String _tmpMemoTitle;
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpMemoTitle = null;
        } else {
          _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        _item.memoTitle = _tmpMemoTitle;
        final String _tmpTodoContentJson;
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpTodoContentJson = null;
        } else {
          _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        _item.todoContentJson = _tmpTodoContentJson;
        final String _tmpMemoType;
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpMemoType = null;
        } else {
          _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _item.memoType = _tmpMemoType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        _item.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinnedMemo) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.imagePath = _tmpImagePath;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        final String _tmpFilesJson;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpFilesJson = null;
        } else {
          _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        _item.filesJson = _tmpFilesJson;
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.coverPath = _tmpCoverPath;
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item.syncId = _tmpSyncId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here follows the same order as in getMemoListNotConflicted.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getMemoListNotavailableSyncId() {
    // Unlike the other two queries, this one has no delete_type filter. Rows of every delete type
    // come back as long as sync_id is null.
    final String _sql = "select * from memo_data memo where memo.sync_id is null";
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
      final int _cursorIndexOfIsPinnedMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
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
        // Same all-three-null rule for the notification object as in the other queries.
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
        _item = new DbMemoData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMemoContent;
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpMemoContent = null;
        } else {
          _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        _item.memoContent = _tmpMemoContent;
        final String _tmpMemoTitle;
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpMemoTitle = null;
        } else {
          _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        _item.memoTitle = _tmpMemoTitle;
        final String _tmpTodoContentJson;
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpTodoContentJson = null;
        } else {
          _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        _item.todoContentJson = _tmpTodoContentJson;
        final String _tmpMemoType;
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpMemoType = null;
        } else {
          _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _item.memoType = _tmpMemoType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        _item.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinnedMemo) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.imagePath = _tmpImagePath;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        final String _tmpFilesJson;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpFilesJson = null;
        } else {
          _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        _item.filesJson = _tmpFilesJson;
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.coverPath = _tmpCoverPath;
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item.syncId = _tmpSyncId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other queries.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoWidgetData> getMemoWidgetList() {
    // The left join keeps every memo whose delete_type is 0, whether or not a widget points at it.
    // A memo with several widgets comes back once per widget, and a memo with none comes back once
    // with every widget column null.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.delete_type = 0";
    // The query has no placeholders, so zero bind arguments are declared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking reads are rejected when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read runs until the cursor is filled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name across both joined tables, so each name must stay unique. A
      // missing or renamed column throws here, before any row is read.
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
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfWidgetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_size");
      final int _cursorIndexOfMemoId = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_id");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "text_shadow");
      final int _cursorIndexOfHAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "halign");
      final int _cursorIndexOfVAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "valign");
      final int _cursorIndexOfIsTextBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_bold");
      final int _cursorIndexOfIsTextItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_italic");
      final int _cursorIndexOfIsTextUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_underline");
      final int _cursorIndexOfIsCustomBg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_bg");
      final int _cursorIndexOfIsBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_border");
      final int _cursorIndexOfIsClassic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_classic");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "border_color");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
      final int _cursorIndexOfBgPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_preset");
      final int _cursorIndexOfIsUsingListView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_listview");
      // The widget's creation time is read from widget_created_time, so it cannot collide with the
      // memo's created_time column.
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      // The list is sized to the row count, which is one entry per joined row and not one per
      // memo.
      final List<DbMemoWidgetData> _result = new ArrayList<DbMemoWidgetData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoWidgetData _item;
        // The where clause requires a non-null delete_type of 0, so the all-null memo check below
        // never holds for this query and dbMemoData is always set.
        final DbMemoData _tmpDbMemoData;
        // An embedded object is left null when all of its columns are null.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // Notification data is built when at least one of its three columns is non-null. It
          // stays null only when all three are null.
          if (!_cursor.isNull(_cursorIndexOfIsShowNotification) || !_cursor.isNull(_cursorIndexOfIconShowType) || !_cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = new DbNotificationData();
            _tmpNotificationData.isShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            _tmpNotificationData.isPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          } else {
            _tmpNotificationData = null;
          }
          _tmpDbMemoData = new DbMemoData();
          // id, groupId, sortOrder and the flag columns are read as primitives with no null check,
          // unlike the text and time columns.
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
          // The stored integer is mapped back to a delete type. Every row here stored 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          // groups_id is read as a long, while the memo and widget ids are read as ints.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          // Flags are stored as integers, and any non-zero value reads as true. For example, 0
          // gives false and both 1 and 2 give true.
          _tmpDbMemoData.isPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Times are stored as text and parsed by the shared converter. A null column is passed
          // through to it as null.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          // sort_order is copied as stored; this query applies no ordering, so the list order is
          // not sorted by it.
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
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_6);
          // The notification object is attached last because it is built before the memo object
          // exists.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbWidgetData _tmpDbWidgetData;
        // A memo with no widget yields all widget columns null from the left join, so dbWidgetData
        // is null for that row.
        if (_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage)) {
          _tmpDbWidgetData = null;
        } else {
          _tmpDbWidgetData = new DbWidgetData();
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memoId equals the memo's id on every row that has a widget, because the join matches
          // on it.
          _tmpDbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _tmpDbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _tmpDbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _tmpDbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _tmpDbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _tmpDbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          _tmpDbWidgetData.isTextBold = _cursor.getInt(_cursorIndexOfIsTextBold) != 0;
          _tmpDbWidgetData.isTextItalic = _cursor.getInt(_cursorIndexOfIsTextItalic) != 0;
          _tmpDbWidgetData.isTextUnderline = _cursor.getInt(_cursorIndexOfIsTextUnderline) != 0;
          _tmpDbWidgetData.isCustomBg = _cursor.getInt(_cursorIndexOfIsCustomBg) != 0;
          _tmpDbWidgetData.isBorder = _cursor.getInt(_cursorIndexOfIsBorder) != 0;
          _tmpDbWidgetData.isClassic = _cursor.getInt(_cursorIndexOfIsClassic) != 0;
          _tmpDbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _tmpDbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _tmpDbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          _tmpDbWidgetData.isUsingListView = _cursor.getInt(_cursorIndexOfIsUsingListView) != 0;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // The widget's creation time goes through the same converter as the memo times.
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          _tmpDbWidgetData.useWidgetBackgroundImage = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage) != 0;
        }
        // Each row yields its own wrapper, so a memo with two widgets appears as two items holding
        // separate but equal memo objects.
        _item = new DbMemoWidgetData();
        _item.dbMemoData = _tmpDbMemoData;
        _item.dbWidgetData = _tmpDbWidgetData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even when mapping throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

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

  @Override
  public DbMemoWidgetData getMemoWithWidget(final int id) {
    // select * returns the memo and widget columns together in one row. The indexes below pick
    // them out by name.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.id = (?)";
    // The statement comes from Room's shared pool and holds one argument slot for the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // This is a blocking read and must not run inside a suspending Room transaction. This check
    // throws if it does.
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, with no cancellation signal, so it has to stay open
    // until mapping ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved before any row is read, and a missing name throws. Renaming
      // a column in either table breaks this query until these strings match again.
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
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfWidgetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_size");
      final int _cursorIndexOfMemoId = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_id");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "text_shadow");
      final int _cursorIndexOfHAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "halign");
      final int _cursorIndexOfVAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "valign");
      final int _cursorIndexOfIsTextBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_bold");
      final int _cursorIndexOfIsTextItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_italic");
      final int _cursorIndexOfIsTextUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_underline");
      final int _cursorIndexOfIsCustomBg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_bg");
      final int _cursorIndexOfIsBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_border");
      final int _cursorIndexOfIsClassic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_classic");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "border_color");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
      final int _cursorIndexOfBgPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_preset");
      final int _cursorIndexOfIsUsingListView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_listview");
      // The widget's created time has its own column name, widget_created_time, so that select *
      // does not clash with the memo's created_time.
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      final DbMemoWidgetData _result;
      // Only the first joined row is read. If several widget rows share this memo_id, one is
      // picked and the rest are ignored. Without an ORDER BY, which row comes first is not fixed.
      if (_cursor.moveToFirst()) {
        final DbMemoData _tmpDbMemoData;
        // The memo object is built only if at least one of its columns, the notification ones
        // included, is non-null. Every returned row matched memo.id to the bound id, so in
        // practice this branch yields a memo whenever a row exists.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // The three noti_ columns form one optional group, and notificationData stays null only
          // when all three are null. If just some are null, getInt reads each null one as 0, so a
          // mixed row gives false or 0 for those fields.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
            // Flags are stored as integers, and any non-zero value is true. For example, 1 or 2
            // gives true and 0 gives false.
            _tmpNotificationData.isShowNotification = _tmp != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
          }
          _tmpDbMemoData = new DbMemoData();
          // The id is a primitive, so it is read with no null check.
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
          // delete_type is stored as an int and mapped back through DeleteTypeConverter. A null
          // column would reach the converter as 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          // groups_id is read as a long, and a null column gives 0.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
          _tmpDbMemoData.isPinned = _tmp_2 != 0;
          final String _tmp_3;
          // Timestamps are stored as strings and turned into OffsetDateTime by the shared
          // converter. A null column is passed on as null.
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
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
          // The notification data is attached last and may be null, per the group check above.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbWidgetData _tmpDbWidgetData;
        // With the left join, a memo that has no widget row comes back with every widget column
        // null. That case becomes a null widget object, not one filled with zeros and false.
        if (_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage)) {
          _tmpDbWidgetData = null;
        } else {
          _tmpDbWidgetData = new DbWidgetData();
          // widgetId and memoId are primitives. A null value here reads as 0 only when some other
          // widget column is non-null.
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          _tmpDbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _tmpDbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _tmpDbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _tmpDbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _tmpDbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _tmpDbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsTextBold);
          _tmpDbWidgetData.isTextBold = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTextItalic);
          _tmpDbWidgetData.isTextItalic = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
          _tmpDbWidgetData.isTextUnderline = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsCustomBg);
          _tmpDbWidgetData.isCustomBg = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsBorder);
          _tmpDbWidgetData.isBorder = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsClassic);
          _tmpDbWidgetData.isClassic = _tmp_14 != 0;
          _tmpDbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _tmpDbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _tmpDbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsUsingListView);
          _tmpDbWidgetData.isUsingListView = _tmp_15 != 0;
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_16);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage);
          _tmpDbWidgetData.useWidgetBackgroundImage = _tmp_17 != 0;
        }
        // When a row exists the holder is never null, though dbWidgetData inside it may be.
        _result = new DbMemoWidgetData();
        _result.dbMemoData = _tmpDbMemoData;
        _result.dbWidgetData = _tmpDbWidgetData;
      } else {
        // No memo with this id gives a null result rather than an empty holder.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing happen in finally, so they also run when a column lookup throws. The
      // statement goes back to the pool and must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbMemoWidgetData getMemoWithWidget(final int memoId, final int widgetId) {
    final String _sql = "select * from memo_data memo, widget_data widget on memo.id = widget.memo_id where memo.id = (?) and widget_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices are 1-based and follow placeholder order: memoId fills memo.id, then widgetId
    // fills widget_id. Swapping them queries the wrong pair.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, widgetId);
    // A blocking query may not run while this thread is inside a suspending transaction, so this
    // fails fast instead of stalling.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed. It stays open until the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by column name, so a renamed or missing column throws here before
      // any row is read. The memo and widget timestamps need distinct names, "created_time" and
      // "widget_created_time", for both to be found.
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
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfWidgetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_size");
      final int _cursorIndexOfMemoId = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_id");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "text_shadow");
      final int _cursorIndexOfHAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "halign");
      final int _cursorIndexOfVAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "valign");
      final int _cursorIndexOfIsTextBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_bold");
      final int _cursorIndexOfIsTextItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_italic");
      final int _cursorIndexOfIsTextUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_underline");
      final int _cursorIndexOfIsCustomBg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_bg");
      final int _cursorIndexOfIsBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_border");
      final int _cursorIndexOfIsClassic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_classic");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "border_color");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
      final int _cursorIndexOfBgPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_preset");
      final int _cursorIndexOfIsUsingListView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_listview");
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      final DbMemoWidgetData _result;
      // Only the first row is examined. An empty result yields null rather than an empty
      // DbMemoWidgetData.
      if (_cursor.moveToFirst()) {
        final DbMemoData _tmpDbMemoData;
        // The memo object is built unless every memo column, including the embedded notification
        // columns, is NULL. A row with no memo fields gives dbMemoData = null instead of an object
        // full of defaults.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          final DbNotificationData _tmpNotificationData;
          // The notification part is null only when all three of its columns are NULL. If any one
          // is set, the others read as 0 or false.
          if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
            _tmpNotificationData = new DbNotificationData();
            _tmpNotificationData.isShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            _tmpNotificationData.isPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          } else {
            _tmpNotificationData = null;
          }
          _tmpDbMemoData = new DbMemoData();
          // Primitive fields have no NULL check. A NULL id, sort order, group or flag reads as 0,
          // and 0 maps to false for booleans.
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
          // delete_type is stored as an integer and mapped through DeleteTypeConverter, so a NULL
          // column reaches the converter as 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          _tmpDbMemoData.isPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          // Timestamp columns are read as text. A NULL column passes null into the converter
          // rather than an empty string.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Each timestamp field is whatever toOffsetDateTime returns for its string, including
          // for null input.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp);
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
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_1);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_2);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_3);
          // The notification data is built before the memo but attached last. It may be null even
          // when the memo exists.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        } else {
          _tmpDbMemoData = null;
        }
        final DbWidgetData _tmpDbWidgetData;
        // The same all-NULL rule applies to the widget columns. The widget part can be null while
        // the memo part is present, and the reverse.
        if (!(_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage))) {
          _tmpDbWidgetData = new DbWidgetData();
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memo_id is copied as stored and is not checked against the memo's id from the same
          // row.
          _tmpDbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _tmpDbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _tmpDbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _tmpDbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _tmpDbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _tmpDbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          _tmpDbWidgetData.isTextBold = _cursor.getInt(_cursorIndexOfIsTextBold) != 0;
          _tmpDbWidgetData.isTextItalic = _cursor.getInt(_cursorIndexOfIsTextItalic) != 0;
          _tmpDbWidgetData.isTextUnderline = _cursor.getInt(_cursorIndexOfIsTextUnderline) != 0;
          _tmpDbWidgetData.isCustomBg = _cursor.getInt(_cursorIndexOfIsCustomBg) != 0;
          _tmpDbWidgetData.isBorder = _cursor.getInt(_cursorIndexOfIsBorder) != 0;
          _tmpDbWidgetData.isClassic = _cursor.getInt(_cursorIndexOfIsClassic) != 0;
          _tmpDbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _tmpDbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _tmpDbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          _tmpDbWidgetData.isUsingListView = _cursor.getInt(_cursorIndexOfIsUsingListView) != 0;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // This value comes from widget_created_time, separate from the memo's created_time.
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          _tmpDbWidgetData.useWidgetBackgroundImage = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage) != 0;
        } else {
          _tmpDbWidgetData = null;
        }
        // A result object is returned for any matched row, even one where both the memo and widget
        // parts came out null. Callers must check each part.
        _result = new DbMemoWidgetData();
        _result.dbMemoData = _tmpDbMemoData;
        _result.dbWidgetData = _tmpDbWidgetData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the memo bound to the given widget together with the widget record,
   * building both result objects from one joined row.
   */
  @Override
  public DbMemoWidgetData getMemoWithWidgetId(final int widgetId) {
    // Both tables are read with select *, and the columns are then looked up by name. A column
    // name shared by memo_data and widget_data would be ambiguous, which is why the widget's
    // creation time is read as widget_created_time and not created_time.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where widget.widget_id = (?)";
    // The statement comes from a pool and is sized for exactly one bound argument. It must be
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    // Fails fast if this blocking call runs inside a coroutine-based Room transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are resolved once before any row is read. If a column is renamed or
      // missing in the schema, getColumnIndexOrThrow throws here rather than reading the wrong
      // field.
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
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfWidgetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_size");
      final int _cursorIndexOfMemoId = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_id");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "text_shadow");
      final int _cursorIndexOfHAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "halign");
      final int _cursorIndexOfVAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "valign");
      final int _cursorIndexOfIsTextBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_bold");
      final int _cursorIndexOfIsTextItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_italic");
      final int _cursorIndexOfIsTextUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_underline");
      final int _cursorIndexOfIsCustomBg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_bg");
      final int _cursorIndexOfIsBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_border");
      final int _cursorIndexOfIsClassic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_classic");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "border_color");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
      final int _cursorIndexOfBgPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_preset");
      final int _cursorIndexOfIsUsingListView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_listview");
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      final DbMemoWidgetData _result;
      // Only the first matching row is mapped, and any further rows are ignored. No row at all
      // returns null instead of an empty object.
      if (_cursor.moveToFirst()) {
        final DbMemoData _dbMemoData;
        // The memo object is left null only when every memo column is NULL, which is how a left
        // join reports a missing memo. If even one column has a value, the object is built, and
        // columns read with getInt or getLong then come back as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _dbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // The notification fields are stored as columns of the memo row. The nested object is
          // dropped only if all three of them are NULL.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
            // Booleans are stored as integers, and any non-zero value maps to true. For example, 1
            // or 2 gives true and 0 gives false.
            _tmpNotificationData.isShowNotification = _tmp != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
          }
          _dbMemoData = new DbMemoData();
          // The id is read without a null check, so a NULL id alongside other non-null memo
          // columns would yield 0.
          _dbMemoData.id = _cursor.getInt(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfMemoContent)) {
            _dbMemoData.memoContent = null;
          } else {
            _dbMemoData.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
          }
          if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
            _dbMemoData.memoTitle = null;
          } else {
            _dbMemoData.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
          }
          if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
            _dbMemoData.todoContentJson = null;
          } else {
            _dbMemoData.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
          }
          if (_cursor.isNull(_cursorIndexOfMemoType)) {
            _dbMemoData.memoType = null;
          } else {
            _dbMemoData.memoType = _cursor.getString(_cursorIndexOfMemoType);
          }
          // The delete type is stored as an int and turned into its type by DeleteTypeConverter.
          // The column is not null-checked first.
          _dbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          _dbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
          _dbMemoData.isPinned = _tmp_2 != 0;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Timestamps are stored as text. A NULL column is passed to the converter as a null
          // string, so the converter decides what a missing time becomes.
          _dbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _dbMemoData.imagePath = null;
          } else {
            _dbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _dbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
          _dbMemoData.isShowFirstScreen = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
          _dbMemoData.isShowCompletedTodo = _tmp_5 != 0;
          if (_cursor.isNull(_cursorIndexOfFilesJson)) {
            _dbMemoData.filesJson = null;
          } else {
            _dbMemoData.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
          }
          if (_cursor.isNull(_cursorIndexOfCoverPath)) {
            _dbMemoData.coverPath = null;
          } else {
            _dbMemoData.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
          }
          if (_cursor.isNull(_cursorIndexOfSyncId)) {
            _dbMemoData.syncId = null;
          } else {
            _dbMemoData.syncId = _cursor.getString(_cursorIndexOfSyncId);
          }
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _dbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _dbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _dbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_8);
          _dbMemoData.notificationData = _tmpNotificationData;
        }
        final DbWidgetData _dbWidgetData;
        // This applies the same all-columns-NULL rule as for the memo. A widget row exists
        // whenever any of its columns has a value.
        if (_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage)) {
          _dbWidgetData = null;
        } else {
          _dbWidgetData = new DbWidgetData();
          _dbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _dbWidgetData.widgetSize = null;
          } else {
            _dbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memoId is the join key back to memo_data. It is read as a plain int, so a NULL value
          // becomes 0.
          _dbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _dbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _dbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _dbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _dbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _dbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsTextBold);
          _dbWidgetData.isTextBold = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTextItalic);
          _dbWidgetData.isTextItalic = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
          _dbWidgetData.isTextUnderline = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsCustomBg);
          _dbWidgetData.isCustomBg = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsBorder);
          _dbWidgetData.isBorder = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsClassic);
          _dbWidgetData.isClassic = _tmp_14 != 0;
          _dbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _dbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _dbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsUsingListView);
          _dbWidgetData.isUsingListView = _tmp_15 != 0;
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // The widget creation time goes through the same converter as the memo timestamps, using
          // the separately named column.
          _dbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_16);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _dbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _dbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage);
          _dbWidgetData.useWidgetBackgroundImage = _tmp_17 != 0;
        }
        // A result object is returned whenever a row was found, even if one or both parts are
        // null. Callers must check each part.
        _result = new DbMemoWidgetData();
        _result.dbMemoData = _dbMemoData;
        _result.dbWidgetData = _dbWidgetData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final DbMemoData data) {
    // Room rejects this blocking call if a coroutine-based transaction is open, instead of letting
    // it run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside an explicit transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbMemoData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DbMemoData> dataList) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. Either every element is inserted or, on an
    // exception, none are kept.
    __db.beginTransaction();
    try {
      // An empty list still opens and commits a transaction, but it writes no rows.
      __insertionAdapterOfDbMemoData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbMemoWidgetData> getMemoWithWidgetList(final int memoId) {
    // Each result row is one memo joined with one of its widgets. A memo with two widgets gives
    // two items that carry the same memo fields. A memo with no widget gives one item whose widget
    // columns are all NULL. An id with no memo gives an empty list.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.id = (?)";
    // The argument count passed here must match the single placeholder in the query. The statement
    // comes from a shared pool and is given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memoId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned rather than copied, and no cancellation signal is passed, so
    // the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are resolved once before the loop. getColumnIndexOrThrow fails the
      // whole query if a column name no longer exists, so renaming a column in the schema must be
      // mirrored here.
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
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfWidgetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_size");
      final int _cursorIndexOfMemoId = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_id");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "text_shadow");
      final int _cursorIndexOfHAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "halign");
      final int _cursorIndexOfVAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "valign");
      final int _cursorIndexOfIsTextBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_bold");
      final int _cursorIndexOfIsTextItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_italic");
      final int _cursorIndexOfIsTextUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_underline");
      final int _cursorIndexOfIsCustomBg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_bg");
      final int _cursorIndexOfIsBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_border");
      final int _cursorIndexOfIsClassic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_classic");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "border_color");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
      final int _cursorIndexOfBgPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_preset");
      final int _cursorIndexOfIsUsingListView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_listview");
      // Columns are looked up by name across both joined tables, so the widget's creation time
      // must keep a name distinct from the memo's created_time. A shared name would make the
      // lookup match only one of the two columns.
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      // The list is sized up front to the row count, so it holds one item per joined row.
      final List<DbMemoWidgetData> _result = new ArrayList<DbMemoWidgetData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbMemoWidgetData _item;
        _item = new DbMemoWidgetData();
        final DbMemoData _tmpDbMemoData;
        // Memo data is built if any memo column is non-NULL. Because the where clause filters on
        // memo.id, a returned row always carries the memo's own columns, so this branch is the one
        // taken in practice.
        if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfMemoContent) || !_cursor.isNull(_cursorIndexOfMemoTitle) || !_cursor.isNull(_cursorIndexOfTodoContentJson) || !_cursor.isNull(_cursorIndexOfMemoType) || !_cursor.isNull(_cursorIndexOfDeleteType) || !_cursor.isNull(_cursorIndexOfGroupId) || !_cursor.isNull(_cursorIndexOfIsPinned) || !_cursor.isNull(_cursorIndexOfPinnedTime) || !_cursor.isNull(_cursorIndexOfImagePath) || !_cursor.isNull(_cursorIndexOfSortOrder) || !_cursor.isNull(_cursorIndexOfIsShowFirstScreen) || !_cursor.isNull(_cursorIndexOfIsShowCompletedTodo) || !_cursor.isNull(_cursorIndexOfFilesJson) || !_cursor.isNull(_cursorIndexOfCoverPath) || !_cursor.isNull(_cursorIndexOfSyncId) || !_cursor.isNull(_cursorIndexOfSyncTime) || !_cursor.isNull(_cursorIndexOfUpdatedTime) || !_cursor.isNull(_cursorIndexOfCreatedTime) || !_cursor.isNull(_cursorIndexOfIsShowNotification) || !_cursor.isNull(_cursorIndexOfIconShowType) || !_cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = new DbMemoData();
          // Numeric and flag columns are read with getInt or getLong and no NULL check. Only the
          // text columns below are null-checked, so a NULL in a number column never reaches the
          // entity as null.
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
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
          // delete_type is stored as an integer and mapped to the entity's type through
          // DeleteTypeConverter.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
          // The group id is read as a long. Reading it with getInt would truncate values above the
          // int range.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
          // Flags are stored as integers. Any non-zero value reads as true, not only 1.
          _tmpDbMemoData.isPinned = _tmp_1 != 0;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Timestamps are stored as text. The raw string, or null, is passed to the converter,
          // which produces the entity's time value.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_2);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
          _tmpDbMemoData.isShowFirstScreen = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
          _tmpDbMemoData.isShowCompletedTodo = _tmp_4 != 0;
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
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          // sync_time is the same column that getOldestNotSyncedMemoData tests for NULL. A memo
          // counts as unsynced exactly while this text is NULL.
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
          final DbNotificationData _tmpNotificationData;
          // Notification data is null only if all three noti columns are NULL. If even one is set,
          // the other two are read with getInt and turned into values too, so they never come
          // through as null.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final boolean _tmpIsShowNotification;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowNotification);
            _tmpIsShowNotification = _tmp_8 != 0;
            _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            final boolean _tmpIsPriorityHigh;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpIsPriorityHigh = _tmp_9 != 0;
            _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
          }
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        } else {
          _tmpDbMemoData = null;
        }
        _item.dbMemoData = _tmpDbMemoData;
        final DbWidgetData _tmpDbWidgetData;
        // Widget data stays null only when every widget column in the row is NULL, which is what
        // the left join produces for a memo without a widget. If any one widget column is set, the
        // whole object is built.
        if (!_cursor.isNull(_cursorIndexOfWidgetId) || !_cursor.isNull(_cursorIndexOfWidgetSize) || !_cursor.isNull(_cursorIndexOfMemoId) || !_cursor.isNull(_cursorIndexOfTextSize) || !_cursor.isNull(_cursorIndexOfTextColor) || !_cursor.isNull(_cursorIndexOfTextShadow) || !_cursor.isNull(_cursorIndexOfHAlign) || !_cursor.isNull(_cursorIndexOfVAlign) || !_cursor.isNull(_cursorIndexOfIsTextBold) || !_cursor.isNull(_cursorIndexOfIsTextItalic) || !_cursor.isNull(_cursorIndexOfIsTextUnderline) || !_cursor.isNull(_cursorIndexOfIsCustomBg) || !_cursor.isNull(_cursorIndexOfIsBorder) || !_cursor.isNull(_cursorIndexOfIsClassic) || !_cursor.isNull(_cursorIndexOfBorderColor) || !_cursor.isNull(_cursorIndexOfBgColor) || !_cursor.isNull(_cursorIndexOfBgPreset) || !_cursor.isNull(_cursorIndexOfIsUsingListView) || !_cursor.isNull(_cursorIndexOfCreatedTime_1) || !_cursor.isNull(_cursorIndexOfBackgroundImagePath) || !_cursor.isNull(_cursorIndexOfUseBackgroundImage)) {
          _tmpDbWidgetData = new DbWidgetData();
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memo_id links the widget back to the memo through the join condition. For a matched
          // row it equals the memo's id.
          _tmpDbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _tmpDbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _tmpDbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _tmpDbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _tmpDbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _tmpDbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          final boolean _tmpIsTextBold;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTextBold);
          _tmpIsTextBold = _tmp_10 != 0;
          _tmpDbWidgetData.isTextBold = _tmpIsTextBold;
          final boolean _tmpIsTextItalic;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsTextItalic);
          _tmpIsTextItalic = _tmp_11 != 0;
          _tmpDbWidgetData.isTextItalic = _tmpIsTextItalic;
          final boolean _tmpIsTextUnderline;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
          _tmpIsTextUnderline = _tmp_12 != 0;
          _tmpDbWidgetData.isTextUnderline = _tmpIsTextUnderline;
          final boolean _tmpIsCustomBg;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsCustomBg);
          _tmpIsCustomBg = _tmp_13 != 0;
          _tmpDbWidgetData.isCustomBg = _tmpIsCustomBg;
          final boolean _tmpIsBorder;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsBorder);
          _tmpIsBorder = _tmp_14 != 0;
          _tmpDbWidgetData.isBorder = _tmpIsBorder;
          final boolean _tmpIsClassic;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsClassic);
          _tmpIsClassic = _tmp_15 != 0;
          _tmpDbWidgetData.isClassic = _tmpIsClassic;
          _tmpDbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _tmpDbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _tmpDbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          final boolean _tmpIsUsingListView;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfIsUsingListView);
          _tmpIsUsingListView = _tmp_16 != 0;
          _tmpDbWidgetData.isUsingListView = _tmpIsUsingListView;
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // The widget's creation time comes from widget_created_time, not from the memo's
          // created_time column.
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_17);
          if (_cursor.isNull(_cursorIndexOfBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfBackgroundImagePath);
          }
          final boolean _tmpUseWidgetBackgroundImage;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfUseBackgroundImage);
          _tmpUseWidgetBackgroundImage = _tmp_18 != 0;
          _tmpDbWidgetData.useWidgetBackgroundImage = _tmpUseWidgetBackgroundImage;
        } else {
          _tmpDbWidgetData = null;
        }
        _item.dbWidgetData = _tmpDbWidgetData;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Close the cursor before releasing the statement. Releasing returns the statement object to
      // the pool for reuse, so nothing may touch it afterwards.
      _statement.release();
    }
  }

  @Override
  public DbMemoData getOldestNotSyncedMemoData() {
    // Picks a single memo whose delete_type is not 3 and whose sync_time is still NULL. Ties go to
    // the smallest updated_time. The column is stored as text, so this is string order, and it
    // follows time order only if the stored format sorts chronologically. Rows with a NULL
    // updated_time sort first in SQLite ascending order.
    final String _sql = "select * from memo_data where memo_data.delete_type != 3  and sync_time is null order by updated_time asc limit 1";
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
      final DbMemoData _result;
      // Only the first row is read. The query's limit 1 means there is at most one row anyway.
      if(_cursor.moveToFirst()) {
        final DbMemoData _tmpDbMemoData;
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpDbMemoData.isPinned = _tmp_1 != 0;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpDbMemoData.imagePath = null;
        } else {
          _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
        _tmpDbMemoData.isShowFirstScreen = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
        _tmpDbMemoData.isShowCompletedTodo = _tmp_4 != 0;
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
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
        final DbNotificationData _tmpNotificationData;
        if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpNotificationData = null;
        } else {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowNotification);
          _tmpIsShowNotification = _tmp_8 != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
          _tmpIsPriorityHigh = _tmp_9 != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        }
        _tmpDbMemoData.notificationData = _tmpNotificationData;
        _result = _tmpDbMemoData;
      } else {
        _result = null;
      }
      // Null means no memo is waiting for sync. Callers must handle that case.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNormalMemoCount() {
    // Counts only rows whose delete_type is 0. Rows with any other delete_type are left out.
    final String _sql = "select count(*) from memo_data memo where memo.delete_type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) with no group by always returns exactly one row. The 0 fallback is only reached
      // if the cursor is unexpectedly empty.
      if(_cursor.moveToFirst()) {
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
