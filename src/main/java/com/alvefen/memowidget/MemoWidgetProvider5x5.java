/*
 * Memo widget variant that supplies MemoLayoutConfig.WIDGET_5X5 as its layout kind and inherits
 * the rest from MemoWidgetParent.
 */
package com.alvefen.memowidget;

import unnamed.MemoLayoutConfig;

public final class MemoWidgetProvider5x5 extends MemoWidgetParent {
    private final int layoutResId = MemoLayoutConfig.WIDGET_5X5;

    @Override
    public int getLayoutKind() {
        return this.layoutResId;
    }
}
