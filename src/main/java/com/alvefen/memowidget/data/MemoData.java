package com.alvefen.memowidget.data;

import android.text.TextUtils;

import com.alvefen.memowidget.db.DbNotificationData;
import com.alvefen.memowidget.db.MemoTodoItem;
import com.alvefen.memowidget.util.DrawerMenuItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * As a MultiItemEntity, getItemType decides which row layout a multi-type adapter uses for this
 * record.
 */
public class MemoData implements MultiItemEntity {
  private static final String NO = "n";

  public static final int BG_CUSTOM = 9;

  private int align;

  private int bgColor;

  /**
   * The YN flags are stored as strings; their getters treat null or empty as "n" and return any
   * other value unchanged.
   */
  private String bgCustomYN;

  private int bgPreset;

  private String boldYN;

  private int borderColor;

  private String borderYN;

  private String classicYN;

  private String contents;

  /**
   * Starts as a fresh object, so getNotificationData returns non-null until setNotificationData is
   * given null.
   */
  public DbNotificationData notificationData = new DbNotificationData();

  /**
   * Public and mutable; toTodoJson serializes whatever the list holds at call time.
   */
  public ArrayList<MemoTodoItem> memoTodoItems = new ArrayList();

  private String deleteYN;

  private String doWidget;

  private String fontType;

  private String infocloseYN;

  /**
   * Stays 0 until setInsertDate is called; updateDate behaves the same way.
   */
  private long insertDate;

  private String italicYN;

  private int textColor;

  private int textShadow;

  private int textSize;

  private String title;

  private String type;

  private String underlineYN;

  private long updateDate;

  private String usinglistview_YN;

  private int valign;

  private int widgetId;

  private String widgetSize;

  private int _id;

  public int getAlign() {
    return this.align;
  }

  public int getBgColor() {
    return this.bgColor;
  }

  public String getBgCustomYN() {
    // Example: null or "" gives "n", while "y" comes back as "y". getBoldYN, getBorderYN and the
    // other YN getters follow the same rule.
    if (TextUtils.isEmpty(this.bgCustomYN)) {
      return "n";
    }
    return this.bgCustomYN;
  }

  public int getBgPreset() {
    return this.bgPreset;
  }

  public String getBoldYN() {
    if (TextUtils.isEmpty(this.boldYN)) {
      return "n";
    }
    return this.boldYN;
  }

  public int getBorderColor() {
    return this.borderColor;
  }

  public String getBorderYN() {
    if (TextUtils.isEmpty(this.borderYN)) {
      return "n";
    }
    return this.borderYN;
  }

  public String getClassicYN() {
    if (TextUtils.isEmpty(this.classicYN)) {
      return "n";
    }
    return this.classicYN;
  }

  public String getContents() {
    // Null or empty contents give "", so callers can concatenate or measure the result directly.
    if (TextUtils.isEmpty(this.contents)) {
      return "";
    }
    return this.contents;
  }

  /**
   * Unlike the other YN getters, this returns the raw value, which is null when it was never set.
   */
  public String getDeleteYN() {
    return this.deleteYN;
  }

  public String getDoWidget() {
    return this.doWidget;
  }

  /**
   * Returns null when no font was set, because there is no fallback here.
   */
  public String getFontType() {
    return this.fontType;
  }

  public String getInfocloseYN() {
    if (TextUtils.isEmpty(this.infocloseYN)) {
      return "n";
    }
    return this.infocloseYN;
  }

  public long getInsertDate() {
    return this.insertDate;
  }

  public String getItalicYN() {
    if (TextUtils.isEmpty(this.italicYN)) {
      return "n";
    }
    return this.italicYN;
  }

  @Override
  public int getItemType() {
    if (TextUtils.isEmpty(this.type)) {
      return 30000;
    }
    if ("todo".equalsIgnoreCase(this.type)) {
      return 40000;
    }
    return 30000;
  }

  public DbNotificationData getNotificationData() {
    return this.notificationData;
  }

  public int getTextColor() {
    return this.textColor;
  }

  public int getTextShadow() {
    return this.textShadow;
  }

  public int getTextSize() {
    return this.textSize;
  }

  public String getTitle() {
    if (TextUtils.isEmpty(this.title)) {
      return "";
    }
    return this.title;
  }

  /**
   * The raw type can be null, so comparisons should be null-safe, as in isMemoTodoType.
   */
  public String getType() {
    return this.type;
  }

  public String getUnderlineYN() {
    if (TextUtils.isEmpty(this.underlineYN)) {
      return "n";
    }
    return this.underlineYN;
  }

  public long getUpdateDate() {
    return this.updateDate;
  }

  public String getUsinglistview_YN() {
    if (TextUtils.isEmpty(this.usinglistview_YN)) {
      return "n";
    }
    return this.usinglistview_YN;
  }

  public int getValign() {
    return this.valign;
  }

  public int getWidgetId() {
    return this.widgetId;
  }

  public String getWidgetSize() {
    // A missing size becomes "", which matches what DbMemoWidgetData.getWidgetSize returns when it
    // has no widget data.
    if (TextUtils.isEmpty(this.widgetSize)) {
      return "";
    }
    return this.widgetSize;
  }

  public int get_id() {
    return this._id;
  }

  /**
   * True exactly when getItemType returns 40000.
   */
  public boolean isMemoTodoType() {
    String str = this.type;
    return (str != null && str.equalsIgnoreCase("todo"));
  }

  public void setAlign(int paramInt) {
    this.align = paramInt;
  }

  public void setBgColor(int paramInt) {
    this.bgColor = paramInt;
  }

  public void setBgCustomYN(String paramString) {
    this.bgCustomYN = paramString;
  }

  public void setBgPreset(int paramInt) {
    this.bgPreset = paramInt;
  }

  public void setBoldYN(String paramString) {
    this.boldYN = paramString;
  }

  public void setBorderColor(int paramInt) {
    this.borderColor = paramInt;
  }

  public void setBorderYN(String paramString) {
    this.borderYN = paramString;
  }

  public void setClassicYN(String paramString) {
    this.classicYN = paramString;
  }

  public void setContents(String paramString) {
    this.contents = paramString;
  }

  public void setDeleteYN(String paramString) {
    this.deleteYN = paramString;
  }

  public void setDoWidget(String paramString) {
    this.doWidget = paramString;
  }

  public void setFontType(String paramString) {
    this.fontType = paramString;
  }

  public void setInfocloseYN(String paramString) {
    this.infocloseYN = paramString;
  }

  public void setInsertDate(long paramLong) {
    this.insertDate = paramLong;
  }

  public void setItalicYN(String paramString) {
    this.italicYN = paramString;
  }

  /**
   * Accepts null, after which getNotificationData returns null as well.
   */
  public void setNotificationData(DbNotificationData paramDbNotificationData) {
    this.notificationData = paramDbNotificationData;
  }

  public void setTextColor(int paramInt) {
    this.textColor = paramInt;
  }

  public void setTextShadow(int paramInt) {
    this.textShadow = paramInt;
  }

  public void setTextSize(int paramInt) {
    this.textSize = paramInt;
  }

  public void setTitle(String paramString) {
    this.title = paramString;
  }

  public void setType(String paramString) {
    this.type = paramString;
  }

  public void setUnderlineYN(String paramString) {
    this.underlineYN = paramString;
  }

  public void setUpdateDate(long paramLong) {
    this.updateDate = paramLong;
  }

  public void setUsinglistview_YN(String paramString) {
    this.usinglistview_YN = paramString;
  }

  public void setValign(int paramInt) {
    this.valign = paramInt;
  }

  public void setWidgetId(int paramInt) {
    this.widgetId = paramInt;
  }

  public void setWidgetSize(String paramString) {
    this.widgetSize = paramString;
  }

  public void set_id(int paramInt) {
    this._id = paramInt;
  }

  /**
   * Serializes the list as it stands now; the "" branch is reached only when the public field has
   * been set to null.
   */
  public String toTodoJson() {
    if (this.memoTodoItems == null)
      return "";
    Gson gson = DrawerMenuItem.getGson();
    ArrayList<MemoTodoItem> arrayList = this.memoTodoItems;
    return gson.toJson(arrayList);
  }
}
