/*
 * Binds lockscreen theme items into onboarding cells, drawing a border drawable around the
 * selected item only.
 */
package com.alvefen.memowidget.firstscreen.adapter;

import android.view.View;

import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.DrawableIds;
import unnamed.LayoutRes;
import unnamed.ViewIds;

public final class LockscreenThemeOnboardAdapter extends BaseQuickAdapter<FirstscreenThemeItem, BaseViewHolder> {
    protected LockscreenThemeOnboardAdapter() {
        super(LayoutRes.item_firstscreen_theme);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FirstscreenThemeItem firstscreenThemeItem) {
        View view = baseViewHolder.getView(ViewIds.bg_lockscreen_border);
        if (firstscreenThemeItem.isSelected()) {
            view.setBackgroundResource(DrawableIds.shape_theme_lockscreen_border);
        } else {
            // Resource 0 removes the border, so a recycled cell from a selected item does not keep
            // it.
            view.setBackgroundResource(0);
        }
    }
}
