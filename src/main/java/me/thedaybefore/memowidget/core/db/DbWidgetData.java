/*
 * Stores one row of display settings per widget in widget_data, keyed by widget_id and linked to a
 * memo through memo_id, which MemoDao left-joins to memo_data.id; unset fields keep the defaults
 * below.
 */
package me.thedaybefore.memowidget.core.db;

import android.graphics.Color;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.OffsetDateTime;

import common.RequestCodes;

@Entity(tableName = "widget_data")
@StabilityInferred(parameters = 0)
public final class DbWidgetData {


    @ColumnInfo(name = "widget_id")
    @PrimaryKey
    public int widgetId;

    /**
     * Nothing here makes this column unique, so getMemoWithWidgetList can return several widget
     * rows for one memo.
     */
    @ColumnInfo(name = "memo_id")
    public int memoId;

    @ColumnInfo(name = "widget_size")
    public String widgetSize;

    @ColumnInfo(name = "bg_preset")
    public int bgPreset = 2;

    @ColumnInfo(name = "halign")
    public int hAlign = RequestCodes.DEFAULT_TEXT_ALIGN;

    @ColumnInfo(name = "valign")
    public int vAlign = RequestCodes.DEFAULT_VTEXT_ALIGN;

    @ColumnInfo(name = "text_shadow")
    public int textShadow = RequestCodes.DEFAULT_TEXT_SHADOW;

    @ColumnInfo(name = "is_text_bold")
    public boolean isTextBold = true;

    @ColumnInfo(name = "is_text_italic")
    public boolean isTextItalic = false;

    @ColumnInfo(name = "is_text_underline")
    public boolean isTextUnderline = false;

    @ColumnInfo(name = "is_custom_bg")
    public boolean isCustomBg = true;

    @ColumnInfo(name = "is_border")
    public boolean isBorder = false;

    /**
     * As a packed ARGB int, -1 is 0xFFFFFFFF, which is opaque white, the same value as Color.WHITE
     * used for borderColor.
     */
    @ColumnInfo(name = "text_color")
    public int textColor = -1;

    @ColumnInfo(name = "border_color")
    public int borderColor = Color.WHITE;

    @ColumnInfo(name = "bg_color")
    public int bgColor = 9;

    @ColumnInfo(name = "text_size")
    public int textSize = 19;


    /**
     * The column name carries a widget_ prefix, so it does not clash with memo_data's created_time
     * when the two tables are joined with select *.
     */
    @ColumnInfo(name = "widget_created_time")
    public OffsetDateTime createdTime;


    @ColumnInfo(name = "use_background_image")
    public boolean useWidgetBackgroundImage;

    @ColumnInfo(name = "background_image_path")
    public String widgetBackgroundImagePath;


    @ColumnInfo(name = "is_classic")
    public boolean isClassic;


    @ColumnInfo(name = "is_using_listview")
    public boolean isUsingListView;

}
