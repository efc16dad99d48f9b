/*
 * Memo widget variant that reports MemoLayoutConfig.WIDGET_4X2 through getLayoutKind and inherits
 * everything else from MemoWidgetParent.
 */
package com.alvefen.memowidget;

import unnamed.MemoLayoutConfig;

public final class MemoWidgetProvider4x2 extends MemoWidgetParent {
    private final int layoutResId = MemoLayoutConfig.WIDGET_4X2;

    @Override
    public int getLayoutKind() {
        return this.layoutResId;
    }
}
