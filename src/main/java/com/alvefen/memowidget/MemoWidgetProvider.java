/*
 * Memo widget variant that reports MemoLayoutConfig.WIDGET_DEFAULT from getLayoutKind and
 * otherwise behaves exactly as MemoWidgetParent.
 */
package com.alvefen.memowidget;

import unnamed.MemoLayoutConfig;

public final class MemoWidgetProvider extends MemoWidgetParent {
    private final int layoutResId = MemoLayoutConfig.WIDGET_DEFAULT;

    @Override
    public int getLayoutKind() {
        return this.layoutResId;
    }
}
