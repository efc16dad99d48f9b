/*
 * Memo widget variant that reports MemoLayoutConfig.WIDGET_4X1 through getLayoutKind; all other
 * behavior is inherited from MemoWidgetParent.
 */
package com.alvefen.memowidget;

import unnamed.MemoLayoutConfig;

public final class MemoWidgetProvider4x1 extends MemoWidgetParent {
    private final int layoutResId = MemoLayoutConfig.WIDGET_4X1;

    @Override
    public int getLayoutKind() {
        return this.layoutResId;
    }
}
