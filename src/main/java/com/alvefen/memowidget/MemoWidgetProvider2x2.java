/*
 * Memo widget variant whose only override returns MemoLayoutConfig.WIDGET_2X2 as its layout kind
 * to MemoWidgetParent.
 */
package com.alvefen.memowidget;

import unnamed.MemoLayoutConfig;

public final class MemoWidgetProvider2x2 extends MemoWidgetParent {
    private final int layoutResId = MemoLayoutConfig.WIDGET_2X2;

    @Override
    public int getLayoutKind() {
        return this.layoutResId;
    }
}
