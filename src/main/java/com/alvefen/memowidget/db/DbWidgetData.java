/*
 * Widget display settings and the defaults a new widget starts from: bold text with a border, no
 * italic, underline or custom background, and alignment and shadow taken from MemoEditMode.
 */
package com.alvefen.memowidget.db;

import com.alvefen.memowidget.helper.MemoEditMode;

import j.b.a.x;

public class DbWidgetData {
  // semi-transparent black (0x5D000000)
  public int bgColor = 1560281088;
  
  public int bgPreset = 2;
  
  public int borderColor = -1;
  
  public x createdTime;
  
  public int hAlign = MemoEditMode.DEFAULT_H_ALIGN;
  
  public boolean isBorder = true;
  
  public boolean isClassic;
  
  public boolean isCustomBg = false;
  
  public boolean isTextBold = true;
  
  public boolean isTextItalic = false;
  
  public boolean isTextUnderline = false;
  
  /**
   * isClassic and isUsingListView start false, the Java default.
   */
  public boolean isUsingListView;
  
  public int memoId;
  
  public int textColor = -1;
  
  public int textShadow = MemoEditMode.DEFAULT_TEXT_SHADOW;
  
  public int textSize = 19;
  
  public int vAlign = MemoEditMode.DEFAULT_V_ALIGN;
  
  public int widgetId;
  
  /**
   * Null until set; DbMemoWidgetData.getWidgetSize passes a null value through unchanged.
   */
  public String widgetSize;
}
