/*
 * Stores and reads per-widget display settings in the widget_data SQLite table through Room. The
 * constructor builds four reusable statement objects on the shared RoomDatabase: an
 * insert-or-replace adapter, an update adapter keyed on widget_id, and two prepared delete
 * statements; each write method wraps one of them in its own transaction. The two read methods
 * build a one-shot RoomSQLiteQuery, copy every column of each row by name onto a fresh
 * DbWidgetData, and close the cursor and release the query in a finally block. Booleans travel as
 * 0/1 integers and the creation time as a string made and parsed by the same DateConverter, so the
 * write and read paths must keep those encodings in step.
 */
package com.alvefen.memowidget.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WidgetDao_Impl implements WidgetDao {
    /**
     * Every adapter, prepared statement and query in this class runs against this database, and
     * the write methods open their transactions on it.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement, so inserting a row that clashes with an existing key
     * deletes the old row and writes the new one instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDbWidgetData;
    /**
     * Holds the UPDATE statement that rewrites every column of the row whose widget_id matches the
     * object's widgetId.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbWidgetData;

    /**
     * Prepared once and handed out by acquire/release, so repeated calls to deleteAll reuse one
     * compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetByMemoId;

    /**
     * A single converter serves both bind methods and both read methods, so createdTime is written
     * and parsed with the same string format.
     */
    private final DateConverter __dateConverter = new DateConverter();

    public WidgetDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbWidgetData = new EntityInsertionAdapter<DbWidgetData>(__db) {
            @Override
            public String createQuery() {
                // The column list order fixes the placeholder numbers: bind must put widget_id at
                // 1 through widget_created_time at 19, and any new column needs a matching
                // placeholder and bind call.
                return "INSERT OR REPLACE INTO `widget_data`(`widget_id`,`widget_size`,`memo_id`,`text_size`,`text_color`,`text_shadow`,`halign`,`valign`,`is_text_bold`,`is_text_italic`,`is_text_underline`,`is_custom_bg`,`is_border`,`is_classic`,`border_color`,`bg_color`,`bg_preset`,`is_using_listview`,`widget_created_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbWidgetData value) {
                stmt.bindLong(1, value.widgetId);
                // widgetSize is an object field and may be null, so null is bound explicitly as
                // SQL NULL rather than passed to bindString.
                if (value.widgetSize == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.widgetSize);
                }
                stmt.bindLong(3, value.memoId);
                stmt.bindLong(4, value.textSize);
                stmt.bindLong(5, value.textColor);
                stmt.bindLong(6, value.textShadow);
                stmt.bindLong(7, value.hAlign);
                stmt.bindLong(8, value.vAlign);
                // Each boolean is stored as an integer, for example isTextBold true becomes 1 and
                // false becomes 0; the read methods turn any nonzero value back into true.
                final int i = value.isTextBold ? 1 : 0;
                stmt.bindLong(9, i);
                final int i2 = value.isTextItalic ? 1 : 0;
                stmt.bindLong(10, i2);
                final int i3 = value.isTextUnderline ? 1 : 0;
                stmt.bindLong(11, i3);
                final int i4 = value.isCustomBg ? 1 : 0;
                stmt.bindLong(12, i4);
                final int i5 = value.isBorder ? 1 : 0;
                stmt.bindLong(13, i5);
                final int i6 = value.isClassic ? 1 : 0;
                stmt.bindLong(14, i6);
                stmt.bindLong(15, value.borderColor);
                stmt.bindLong(16, value.bgColor);
                stmt.bindLong(17, value.bgPreset);
                final int i7 = value.isUsingListView ? 1 : 0;
                stmt.bindLong(18, i7);
                // The converter turns createdTime into text; when it yields null, the column gets
                // SQL NULL instead of a string.
                final String _tmp = __dateConverter.fromOffsetDateTime(value.createdTime);
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
            }
        };
        this.__updateAdapterOfDbWidgetData = new EntityDeletionOrUpdateAdapter<DbWidgetData>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 19 carry the new values and placeholder 20 picks the row; OR
                // ABORT makes a constraint violation fail this statement and undo its changes
                // rather than replace rows.
                return "UPDATE OR ABORT `widget_data` SET `widget_id` = ?,`widget_size` = ?,`memo_id` = ?,`text_size` = ?,`text_color` = ?,`text_shadow` = ?,`halign` = ?,`valign` = ?,`is_text_bold` = ?,`is_text_italic` = ?,`is_text_underline` = ?,`is_custom_bg` = ?,`is_border` = ?,`is_classic` = ?,`border_color` = ?,`bg_color` = ?,`bg_preset` = ?,`is_using_listview` = ?,`widget_created_time` = ? WHERE `widget_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbWidgetData value) {
                // Indices 1 to 19 follow the SET list in createQuery and must stay in the same
                // order as the insertion adapter's columns.
                stmt.bindLong(1, value.widgetId);
                if (value.widgetSize == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.widgetSize);
                }
                stmt.bindLong(3, value.memoId);
                stmt.bindLong(4, value.textSize);
                stmt.bindLong(5, value.textColor);
                stmt.bindLong(6, value.textShadow);
                stmt.bindLong(7, value.hAlign);
                stmt.bindLong(8, value.vAlign);
                final int i = value.isTextBold ? 1 : 0;
                stmt.bindLong(9, i);
                final int i2 = value.isTextItalic ? 1 : 0;
                stmt.bindLong(10, i2);
                final int i3 = value.isTextUnderline ? 1 : 0;
                stmt.bindLong(11, i3);
                final int i4 = value.isCustomBg ? 1 : 0;
                stmt.bindLong(12, i4);
                final int i5 = value.isBorder ? 1 : 0;
                stmt.bindLong(13, i5);
                final int i6 = value.isClassic ? 1 : 0;
                stmt.bindLong(14, i6);
                stmt.bindLong(15, value.borderColor);
                stmt.bindLong(16, value.bgColor);
                stmt.bindLong(17, value.bgPreset);
                final int i7 = value.isUsingListView ? 1 : 0;
                stmt.bindLong(18, i7);
                final String _tmp = __dateConverter.fromOffsetDateTime(value.createdTime);
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                // The WHERE value is the same widgetId that was just set at index 1, so the key is
                // matched, not changed; an object whose widgetId is absent from the table updates
                // zero rows without an error.
                stmt.bindLong(20, value.widgetId);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every widget row is removed in one statement.
                final String _query = "DELETE from widget_data";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteWidgetByMemoId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // memo_id is not the key, so several widgets showing the same memo all match and
                // are deleted together.
                final String _query = "delete from widget_data  where memo_id = (?)";
                return _query;
            }
        };
    }

    /**
     * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
     * back.
     */
    @Override
    public void insert(final DbWidgetData dbWidgetData) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbWidgetData.insert(dbWidgetData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<DbWidgetData> dbWidgetDataList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbWidgetData.insert(dbWidgetDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The adapter's handle result, the count of rows changed, is dropped here, so callers cannot
     * tell whether a row matched.
     */
    @Override
    public void update(final DbWidgetData dbWidgetData) {
        __db.beginTransaction();
        try {
            __updateAdapterOfDbWidgetData.handle(dbWidgetData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is taken before the transaction starts and given back in the
        // finally block after endTransaction, so it returns to the pool even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteWidgetByMemoId(int memoId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgetByMemoId.acquire();
        int _argIndex = 1;
        __db.beginTransaction();
        try {
            // The argument is bound inside the try, so a failure while binding still ends the
            // transaction and releases the statement.
            _stmt.bindLong(_argIndex, memoId);
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWidgetByMemoId.release(_stmt);
        }
    }

    @Override
    public DbWidgetData getWidgetItem(int widgetId) {
        final String _sql = "select * from widget_data  where widget_id = (?)";
        // The query is taken from a pool with room for one bound argument and must be released
        // once the cursor is done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, widgetId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once before reading rows, so the mapping does
            // not depend on the column order of select *; getColumnIndexOrThrow throws if a column
            // is missing from the table.
            final int _cursorIndexOfWidgetId = _cursor.getColumnIndexOrThrow("widget_id");
            final int _cursorIndexOfWidgetSize = _cursor.getColumnIndexOrThrow("widget_size");
            final int _cursorIndexOfMemoId = _cursor.getColumnIndexOrThrow("memo_id");
            final int _cursorIndexOfTextSize = _cursor.getColumnIndexOrThrow("text_size");
            final int _cursorIndexOfTextColor = _cursor.getColumnIndexOrThrow("text_color");
            final int _cursorIndexOfTextShadow = _cursor.getColumnIndexOrThrow("text_shadow");
            final int _cursorIndexOfHAlign = _cursor.getColumnIndexOrThrow("halign");
            final int _cursorIndexOfVAlign = _cursor.getColumnIndexOrThrow("valign");
            final int _cursorIndexOfIsTextBold = _cursor.getColumnIndexOrThrow("is_text_bold");
            final int _cursorIndexOfIsTextItalic = _cursor.getColumnIndexOrThrow("is_text_italic");
            final int _cursorIndexOfIsTextUnderline = _cursor.getColumnIndexOrThrow("is_text_underline");
            final int _cursorIndexOfIsCustomBg = _cursor.getColumnIndexOrThrow("is_custom_bg");
            final int _cursorIndexOfIsBorder = _cursor.getColumnIndexOrThrow("is_border");
            final int _cursorIndexOfIsClassic = _cursor.getColumnIndexOrThrow("is_classic");
            final int _cursorIndexOfBorderColor = _cursor.getColumnIndexOrThrow("border_color");
            final int _cursorIndexOfBgColor = _cursor.getColumnIndexOrThrow("bg_color");
            final int _cursorIndexOfBgPreset = _cursor.getColumnIndexOrThrow("bg_preset");
            final int _cursorIndexOfIsUsingListView = _cursor.getColumnIndexOrThrow("is_using_listview");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("widget_created_time");
            final DbWidgetData _result;
            // moveToFirst returns false on an empty result, which is the path that yields null.
            if (_cursor.moveToFirst()) {
                _result = new DbWidgetData();
                final int _tmpWidgetId;
                _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
                _result.widgetId = _tmpWidgetId;
                // getString returns null for a NULL column, keeping a widgetSize that was stored
                // as NULL null on the way back.
                _result.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
                final int _tmpMemoId;
                _tmpMemoId = _cursor.getInt(_cursorIndexOfMemoId);
                _result.memoId = _tmpMemoId;
                final int _tmpTextSize;
                _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
                _result.textSize = _tmpTextSize;
                final int _tmpTextColor;
                _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                _result.textColor = _tmpTextColor;
                final int _tmpTextShadow;
                _tmpTextShadow = _cursor.getInt(_cursorIndexOfTextShadow);
                _result.textShadow = _tmpTextShadow;
                final int _tmpHAlign;
                _tmpHAlign = _cursor.getInt(_cursorIndexOfHAlign);
                _result.hAlign = _tmpHAlign;
                final int _tmpVAlign;
                _tmpVAlign = _cursor.getInt(_cursorIndexOfVAlign);
                _result.vAlign = _tmpVAlign;
                final boolean _tmpIsTextBold;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTextBold);
                // Any nonzero value counts as true, matching the 1/0 encoding used by the bind
                // methods.
                _tmpIsTextBold = _tmp != 0;
                _result.isTextBold = _tmpIsTextBold;
                final boolean _tmpIsTextItalic;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTextItalic);
                _tmpIsTextItalic = _tmp_1 != 0;
                _result.isTextItalic = _tmpIsTextItalic;
                final boolean _tmpIsTextUnderline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
                _tmpIsTextUnderline = _tmp_2 != 0;
                _result.isTextUnderline = _tmpIsTextUnderline;
                final boolean _tmpIsCustomBg;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustomBg);
                _tmpIsCustomBg = _tmp_3 != 0;
                _result.isCustomBg = _tmpIsCustomBg;
                final boolean _tmpIsBorder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsBorder);
                _tmpIsBorder = _tmp_4 != 0;
                _result.isBorder = _tmpIsBorder;
                final boolean _tmpIsClassic;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsClassic);
                _tmpIsClassic = _tmp_5 != 0;
                _result.isClassic = _tmpIsClassic;
                final int _tmpBorderColor;
                _tmpBorderColor = _cursor.getInt(_cursorIndexOfBorderColor);
                _result.borderColor = _tmpBorderColor;
                final int _tmpBgColor;
                _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
                _result.bgColor = _tmpBgColor;
                final int _tmpBgPreset;
                _tmpBgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
                _result.bgPreset = _tmpBgPreset;
                final boolean _tmpIsUsingListView;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsUsingListView);
                _tmpIsUsingListView = _tmp_6 != 0;
                _result.isUsingListView = _tmpIsUsingListView;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
                // The stored string is turned back into a date-time by the same converter that
                // wrote it.
                _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on both the found and the
            // not-found path and when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DbWidgetData> getWidgetList() {
        final String _sql = "select * from widget_data";
        // Zero argument slots, since the statement has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfWidgetId = _cursor.getColumnIndexOrThrow("widget_id");
            final int _cursorIndexOfWidgetSize = _cursor.getColumnIndexOrThrow("widget_size");
            final int _cursorIndexOfMemoId = _cursor.getColumnIndexOrThrow("memo_id");
            final int _cursorIndexOfTextSize = _cursor.getColumnIndexOrThrow("text_size");
            final int _cursorIndexOfTextColor = _cursor.getColumnIndexOrThrow("text_color");
            final int _cursorIndexOfTextShadow = _cursor.getColumnIndexOrThrow("text_shadow");
            final int _cursorIndexOfHAlign = _cursor.getColumnIndexOrThrow("halign");
            final int _cursorIndexOfVAlign = _cursor.getColumnIndexOrThrow("valign");
            final int _cursorIndexOfIsTextBold = _cursor.getColumnIndexOrThrow("is_text_bold");
            final int _cursorIndexOfIsTextItalic = _cursor.getColumnIndexOrThrow("is_text_italic");
            final int _cursorIndexOfIsTextUnderline = _cursor.getColumnIndexOrThrow("is_text_underline");
            final int _cursorIndexOfIsCustomBg = _cursor.getColumnIndexOrThrow("is_custom_bg");
            final int _cursorIndexOfIsBorder = _cursor.getColumnIndexOrThrow("is_border");
            final int _cursorIndexOfIsClassic = _cursor.getColumnIndexOrThrow("is_classic");
            final int _cursorIndexOfBorderColor = _cursor.getColumnIndexOrThrow("border_color");
            final int _cursorIndexOfBgColor = _cursor.getColumnIndexOrThrow("bg_color");
            final int _cursorIndexOfBgPreset = _cursor.getColumnIndexOrThrow("bg_preset");
            final int _cursorIndexOfIsUsingListView = _cursor.getColumnIndexOrThrow("is_using_listview");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("widget_created_time");
            // The list is sized from the cursor's row count up front, so it holds every row
            // without growing.
            final List<DbWidgetData> _result = new ArrayList<DbWidgetData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops when it returns false.
            while (_cursor.moveToNext()) {
                final DbWidgetData _item;
                // A new object per row means the list never shares one instance between rows.
                _item = new DbWidgetData();
                final int _tmpWidgetId;
                _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
                _item.widgetId = _tmpWidgetId;
                _item.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
                final int _tmpMemoId;
                _tmpMemoId = _cursor.getInt(_cursorIndexOfMemoId);
                _item.memoId = _tmpMemoId;
                final int _tmpTextSize;
                _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
                _item.textSize = _tmpTextSize;
                final int _tmpTextColor;
                _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                _item.textColor = _tmpTextColor;
                final int _tmpTextShadow;
                _tmpTextShadow = _cursor.getInt(_cursorIndexOfTextShadow);
                _item.textShadow = _tmpTextShadow;
                final int _tmpHAlign;
                _tmpHAlign = _cursor.getInt(_cursorIndexOfHAlign);
                _item.hAlign = _tmpHAlign;
                final int _tmpVAlign;
                _tmpVAlign = _cursor.getInt(_cursorIndexOfVAlign);
                _item.vAlign = _tmpVAlign;
                final boolean _tmpIsTextBold;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTextBold);
                _tmpIsTextBold = _tmp != 0;
                _item.isTextBold = _tmpIsTextBold;
                final boolean _tmpIsTextItalic;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTextItalic);
                _tmpIsTextItalic = _tmp_1 != 0;
                _item.isTextItalic = _tmpIsTextItalic;
                final boolean _tmpIsTextUnderline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
                _tmpIsTextUnderline = _tmp_2 != 0;
                _item.isTextUnderline = _tmpIsTextUnderline;
                final boolean _tmpIsCustomBg;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustomBg);
                _tmpIsCustomBg = _tmp_3 != 0;
                _item.isCustomBg = _tmpIsCustomBg;
                final boolean _tmpIsBorder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsBorder);
                _tmpIsBorder = _tmp_4 != 0;
                _item.isBorder = _tmpIsBorder;
                final boolean _tmpIsClassic;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsClassic);
                _tmpIsClassic = _tmp_5 != 0;
                _item.isClassic = _tmpIsClassic;
                final int _tmpBorderColor;
                _tmpBorderColor = _cursor.getInt(_cursorIndexOfBorderColor);
                _item.borderColor = _tmpBorderColor;
                final int _tmpBgColor;
                _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
                _item.bgColor = _tmpBgColor;
                final int _tmpBgPreset;
                _tmpBgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
                _item.bgPreset = _tmpBgPreset;
                final boolean _tmpIsUsingListView;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsUsingListView);
                _tmpIsUsingListView = _tmp_6 != 0;
                _item.isUsingListView = _tmpIsUsingListView;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
                _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs after a normal return and after any exception while mapping, so the cursor and
            // pooled query are never left open.
            _cursor.close();
            _statement.release();
        }
    }
}
