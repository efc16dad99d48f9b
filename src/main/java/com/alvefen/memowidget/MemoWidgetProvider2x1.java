/*
 * Memo widget variant that differs from MemoWidgetParent only by returning
 * MemoLayoutConfig.WIDGET_2X1 as its layout kind.
 */
package com.alvefen.memowidget;

import unnamed.MemoLayoutConfig;

public final class MemoWidgetProvider2x1 extends MemoWidgetParent {
    private final int layoutResId = MemoLayoutConfig.WIDGET_2X1;

    @Override
    public int getLayoutKind() {
        return this.layoutResId;
    }
}
