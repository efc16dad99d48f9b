/*
 * Memo widget variant that supplies MemoLayoutConfig.WIDGET_RESIZE as its layout kind and inherits
 * the rest from MemoWidgetParent.
 */
package com.alvefen.memowidget;

import unnamed.MemoLayoutConfig;

public final class MemoWidgetProviderResize extends MemoWidgetParent {
    private final int layoutResId = MemoLayoutConfig.WIDGET_RESIZE;

    @Override
    public int getLayoutKind() {
        return this.layoutResId;
    }
}
