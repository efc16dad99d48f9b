/*
 * Stores and reads per-widget display settings in the SQLite table widget_data through Room, as
 * the concrete WidgetDao. The constructor builds four reusable SQL helpers: an insert adapter, an
 * update adapter and two shared delete statements. Each write method runs its helper inside its
 * own transaction, and each read method runs a pooled query and maps every cursor row to a
 * DbWidgetData by column name. Booleans are stored as 1 or 0, and the creation time is stored as a
 * string through the shared DateConverter. The bind order in both adapters must match the column
 * order in their SQL text.
 */
package com.alvefen.memowidget.core.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

/**
 * Every method checks first that it is not inside a suspending transaction, so calls block the
 * calling thread and must not be made from a coroutine transaction block.
 */
public final class WidgetDao_Impl implements WidgetDao {
  /**
   * Database that owns the connection and transactions; every helper below is bound to it, and
   * every DAO method opens and closes its transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row or a batch with INSERT OR REPLACE, so a conflicting existing row is replaced
   * rather than making the insert fail.
   */
  private final EntityInsertionAdapter<DbWidgetData> __insertionAdapterOfDbWidgetData;

  /**
   * Turns createdTime into the text stored in widget_created_time and back; the same instance
   * serves both adapters and all three read methods.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Rewrites all 21 columns of the row whose widget_id matches the entity; it never creates a row
   * when none matches.
   */
  private final EntityDeletionOrUpdateAdapter<DbWidgetData> __updateAdapterOfDbWidgetData;

  /**
   * Reused compiled statement that clears the table; it is acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused compiled statement with one placeholder for memo_id; the value is bound again on each
   * deleteWidgetByMemoId call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetByMemoId;

  /**
   * Only SQL text is supplied here; Room compiles each statement later, when it is first used.
   */
  public WidgetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbWidgetData = new EntityInsertionAdapter<DbWidgetData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 21 columns are listed in the order that bind fills them; adding a column means
        // editing this list, the placeholder count and the bind indexes together.
        return "INSERT OR REPLACE INTO `widget_data` (`widget_id`,`widget_size`,`memo_id`,`text_size`,`text_color`,`text_shadow`,`halign`,`valign`,`is_text_bold`,`is_text_italic`,`is_text_underline`,`is_custom_bg`,`is_border`,`is_classic`,`border_color`,`bg_color`,`bg_preset`,`is_using_listview`,`widget_created_time`,`background_image_path`,`use_background_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbWidgetData entity) {
        // Placeholders are 1-based and follow the column list above, so index 2 is widget_size and
        // index 21 is use_background_image.
        statement.bindLong(1, entity.widgetId);
        if (entity.widgetSize == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.widgetSize);
        }
        statement.bindLong(3, entity.memoId);
        statement.bindLong(4, entity.textSize);
        statement.bindLong(5, entity.textColor);
        statement.bindLong(6, entity.textShadow);
        statement.bindLong(7, entity.hAlign);
        statement.bindLong(8, entity.vAlign);
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers map any
        // nonzero value back to true.
        final int _tmp = entity.isTextBold ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isTextItalic ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isTextUnderline ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isCustomBg ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.isBorder ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5 = entity.isClassic ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        statement.bindLong(15, entity.borderColor);
        statement.bindLong(16, entity.bgColor);
        statement.bindLong(17, entity.bgPreset);
        final int _tmp_6 = entity.isUsingListView ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        // If the converter returns null for createdTime, the column is written as SQL NULL instead
        // of an empty string.
        final String _tmp_7 = __dateConverter.fromOffsetDateTime(entity.createdTime);
        if (_tmp_7 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_7);
        }
        if (entity.widgetBackgroundImagePath == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.widgetBackgroundImagePath);
        }
        // This last binding fills placeholder 21, which is the final one in the VALUES list; a
        // missing or extra binding would shift every later column.
        final int _tmp_8 = entity.useWidgetBackgroundImage ? 1 : 0;
        statement.bindLong(21, _tmp_8);
      }
    };
    this.__updateAdapterOfDbWidgetData = new EntityDeletionOrUpdateAdapter<DbWidgetData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement and throws on a constraint violation. Because the
        // update runs inside a transaction that is then never marked successful, the change is
        // rolled back.
        return "UPDATE OR ABORT `widget_data` SET `widget_id` = ?,`widget_size` = ?,`memo_id` = ?,`text_size` = ?,`text_color` = ?,`text_shadow` = ?,`halign` = ?,`valign` = ?,`is_text_bold` = ?,`is_text_italic` = ?,`is_text_underline` = ?,`is_custom_bg` = ?,`is_border` = ?,`is_classic` = ?,`border_color` = ?,`bg_color` = ?,`bg_preset` = ?,`is_using_listview` = ?,`widget_created_time` = ?,`background_image_path` = ?,`use_background_image` = ? WHERE `widget_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbWidgetData entity) {
        statement.bindLong(1, entity.widgetId);
        if (entity.widgetSize == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.widgetSize);
        }
        statement.bindLong(3, entity.memoId);
        statement.bindLong(4, entity.textSize);
        statement.bindLong(5, entity.textColor);
        statement.bindLong(6, entity.textShadow);
        statement.bindLong(7, entity.hAlign);
        statement.bindLong(8, entity.vAlign);
        final int _tmp = entity.isTextBold ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isTextItalic ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isTextUnderline ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.isCustomBg ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.isBorder ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5 = entity.isClassic ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        statement.bindLong(15, entity.borderColor);
        statement.bindLong(16, entity.bgColor);
        statement.bindLong(17, entity.bgPreset);
        final int _tmp_6 = entity.isUsingListView ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        final String _tmp_7 = __dateConverter.fromOffsetDateTime(entity.createdTime);
        if (_tmp_7 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_7);
        }
        if (entity.widgetBackgroundImagePath == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.widgetBackgroundImagePath);
        }
        final int _tmp_8 = entity.useWidgetBackgroundImage ? 1 : 0;
        statement.bindLong(21, _tmp_8);
        // Placeholder 22 is the WHERE clause. It takes the same widgetId as the SET value at index
        // 1, so the row is found by its current id and keeps that id.
        statement.bindLong(22, entity.widgetId);
      }
    };
    // Removes every row without a WHERE clause, so it returns the table to empty whatever it held.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from widget_data";
        return _query;
      }
    };
    // The memo id is bound per call at placeholder 1; every widget linked to that memo is removed,
    // since memo_id need not be unique.
    this.__preparedStmtOfDeleteWidgetByMemoId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from widget_data where memo_id = (?)";
        return _query;
      }
    };
  }

  /**
   * A throw inside the try skips setTransactionSuccessful, and endTransaction then rolls back, so
   * the row is either fully written or not written at all.
   */
  @Override
  public void insert(final DbWidgetData dbWidgetData) {
    // Must run before beginTransaction so a misuse fails before any transaction is opened on this
    // connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbWidgetData.insert(dbWidgetData);
      // Marks the transaction for commit; endTransaction in finally then commits, or rolls back if
      // this line was not reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list shares one transaction, so if any entry fails every earlier insert in the batch
   * is rolled back. An empty list writes nothing and still commits.
   */
  @Override
  public void insertAll(final List<DbWidgetData> dbWidgetDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbWidgetData.insert(dbWidgetDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row count from handle is discarded, so a caller cannot tell whether a row with that
   * widgetId existed; to add a missing row, use insert instead.
   */
  @Override
  public void update(final DbWidgetData dbWidgetData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the update adapter and runs UPDATE OR ABORT matched on widget_id.
      __updateAdapterOfDbWidgetData.handle(dbWidgetData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is taken before the transaction and given back in finally after it ends, so it
   * returns to the shared pool even when the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire hands back the shared compiled statement, which may already have been used by
    // earlier calls; release must follow, or later callers get a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not reused while its transaction
      // is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the number of rows deleted; for example, a memo shown in three widgets gives 3, and a
   * memo with no widgets gives 0.
   */
  @Override
  public int deleteWidgetByMemoId(final int memoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgetByMemoId.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; the statement is shared, so this value replaces any
    // binding left from an earlier call.
    _stmt.bindLong(_argIndex, memoId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows the DELETE removed, and that number becomes the
      // return value once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWidgetByMemoId.release(_stmt);
    }
  }

  /**
   * count(*) always yields exactly one row, so the else branch returning 0 only covers a cursor
   * that unexpectedly has no first row.
   */
  @Override
  public int getAllWidgetCount() {
    final String _sql = "select count(*) from widget_data";
    // Takes a pooled query object with zero bind arguments; it goes back to the pool in finally,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means the query cannot be
    // cancelled.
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
   * Reads every row in table order with no sorting; an empty table gives an empty list, not null.
   */
  @Override
  public List<DbWidgetData> getWidgetList() {
    final String _sql = "select * from widget_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, because select * does not promise a
      // column order; a missing column throws here and no row is read.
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
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      // The list is sized to the row count up front, so adding rows never forces the backing array
      // to grow.
      final List<DbWidgetData> _result = new ArrayList<DbWidgetData>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last row.
      while (_cursor.moveToNext()) {
        final DbWidgetData _item;
        _item = new DbWidgetData();
        _item.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        // Only the text columns widget_size, widget_created_time and background_image_path are
        // checked for NULL; the integer columns are read directly with getInt.
        if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
          _item.widgetSize = null;
        } else {
          _item.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
        }
        _item.memoId = _cursor.getInt(_cursorIndexOfMemoId);
        _item.textSize = _cursor.getInt(_cursorIndexOfTextSize);
        _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        _item.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
        _item.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
        _item.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTextBold);
        // Any nonzero value counts as true, so a stored 1 or any other nonzero integer becomes
        // true and only 0 becomes false.
        _item.isTextBold = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTextItalic);
        _item.isTextItalic = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
        _item.isTextUnderline = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustomBg);
        _item.isCustomBg = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBorder);
        _item.isBorder = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsClassic);
        _item.isClassic = _tmp_5 != 0;
        _item.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
        _item.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
        _item.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsUsingListView);
        _item.isUsingListView = _tmp_6 != 0;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        // A NULL column reaches the converter as null; its result is stored as given, without any
        // further check here.
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
        if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
          _item.widgetBackgroundImagePath = null;
        } else {
          _item.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
        }
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage);
        _item.useWidgetBackgroundImage = _tmp_8 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every widget linked to one memo, possibly several, in table order; with no match the
   * list is empty.
   */
  @Override
  public List<DbWidgetData> getWidgetListByMemoId(final int memoId) {
    final String _sql = "select * from widget_data where memo_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The memo id is bound as a long at placeholder 1; the query object was acquired with room for
    // exactly one argument.
    _statement.bindLong(_argIndex, memoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based lookup as getWidgetList, repeated here because each query returns its own
      // cursor.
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
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      final List<DbWidgetData> _result = new ArrayList<DbWidgetData>(_cursor.getCount());
      // The row mapping matches getWidgetList line for line; a change to one reader must be made
      // in all three.
      while (_cursor.moveToNext()) {
        final DbWidgetData _item;
        _item = new DbWidgetData();
        _item.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
          _item.widgetSize = null;
        } else {
          _item.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
        }
        _item.memoId = _cursor.getInt(_cursorIndexOfMemoId);
        _item.textSize = _cursor.getInt(_cursorIndexOfTextSize);
        _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        _item.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
        _item.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
        _item.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTextBold);
        _item.isTextBold = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTextItalic);
        _item.isTextItalic = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
        _item.isTextUnderline = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustomBg);
        _item.isCustomBg = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBorder);
        _item.isBorder = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsClassic);
        _item.isClassic = _tmp_5 != 0;
        _item.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
        _item.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
        _item.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsUsingListView);
        _item.isUsingListView = _tmp_6 != 0;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
        if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
          _item.widgetBackgroundImagePath = null;
        } else {
          _item.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
        }
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage);
        _item.useWidgetBackgroundImage = _tmp_8 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null when no row has this widgetId. If more than one matched, only the first row the
   * cursor returned would be mapped.
   */
  @Override
  public DbWidgetData getWidgetItem(final int widgetId) {
    final String _sql = "select * from widget_data where widget_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the widget id to the single placeholder in the WHERE clause before the query runs.
    _statement.bindLong(_argIndex, widgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      final DbWidgetData _result;
      // moveToFirst is false on an empty result, and that case leads to the null return below.
      if (_cursor.moveToFirst()) {
        _result = new DbWidgetData();
        _result.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
          _result.widgetSize = null;
        } else {
          _result.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
        }
        _result.memoId = _cursor.getInt(_cursorIndexOfMemoId);
        _result.textSize = _cursor.getInt(_cursorIndexOfTextSize);
        _result.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        _result.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
        _result.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
        _result.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTextBold);
        _result.isTextBold = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTextItalic);
        _result.isTextItalic = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
        _result.isTextUnderline = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustomBg);
        _result.isCustomBg = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBorder);
        _result.isBorder = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsClassic);
        _result.isClassic = _tmp_5 != 0;
        _result.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
        _result.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
        _result.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsUsingListView);
        _result.isUsingListView = _tmp_6 != 0;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
        if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
          _result.widgetBackgroundImagePath = null;
        } else {
          _result.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
        }
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage);
        _result.useWidgetBackgroundImage = _tmp_8 != 0;
      } else {
        // Absence is reported as null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports converters that must be supplied from outside; the list is empty because this class
   * creates its own DateConverter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable shared list, so callers must not try to add to
    // it.
    return Collections.emptyList();
  }
}
