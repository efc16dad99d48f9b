/*
 * Stores one widget's appearance settings and the id of the memo it shows, keyed by widgetId.
 */
package com.alvefen.memowidget.core.db;

import java.time.OffsetDateTime;

import unnamed.MemoLayoutConfig;

public final class DbWidgetData {
    public static final int $stable = 8;

    public int widgetId;

    public int memoId;

    public boolean isClassic;

    public boolean isUsingListView;

    public String widgetSize;

    public int bgPreset = 2;

    public int hAlign;

    public int vAlign;

    public int textShadow;

    public boolean isTextBold;

    public boolean isTextItalic;

    public boolean isTextUnderline;

    public boolean isCustomBg;

    public boolean isBorder;

    public int textColor;

    public int borderColor;

    public String widgetBackgroundImagePath;

    public boolean useWidgetBackgroundImage;

    public int textSize;

    public int bgColor;

    public OffsetDateTime createdTime;

    /**
     * Fills defaults for a new widget: the alignments and shadow come from MemoLayoutConfig, bold
     * text and the custom background are on, both colors are -1, bgColor is 9 and the text size is
     * 19. The field initializer has already set bgPreset to 2.
     */
    public DbWidgetData() {
        hAlign = MemoLayoutConfig.DEFAULT_H_ALIGN;
        vAlign = MemoLayoutConfig.DEFAULT_V_ALIGN;
        this.textShadow = MemoLayoutConfig.DEFAULT_TEXT_SHADOW;
        this.isTextBold = true;
        this.isCustomBg = true;
        this.borderColor = -1;
        this.textColor = -1;
        this.bgColor = 9;
        this.textSize = 19;
    }
}
