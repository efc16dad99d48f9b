/*
 * Renders bottom-sheet option items into one row layout, showing each item's title and hiding the
 * row's secondary view. The title color follows the item's accent flag, choosing the accent text
 * color when it is set and the default text color otherwise.
 */
package com.alvefen.memowidget.core.modal;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alvefen.memowidget.core.data.BottomSheetListItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ColorIds;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * BottomsheetListAdapter
 *
 * 바텀시트 옵션 목록을 렌더링하는 리스트 어댑터입니다.
 * - 강조 항목은 강조 색상으로 제목을 표시
 */
public final class BottomsheetListAdapter extends BaseQuickAdapter<BottomSheetListItem, BaseViewHolder> {

    public BottomsheetListAdapter(List<BottomSheetListItem> items) {
        super(LayoutIds.bottomSheetListItem, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull BottomSheetListItem item) {
        helper.setText(ViewIds.title, item.getTitle());

        // The secondary view is always hidden in this list
        helper.setVisible(ViewIds.secondaryView, false);

        // Both branches set a color, because a recycled row would otherwise keep the previous
        // item's title color.
        if (item.getAccentColorText()) {
            helper.setTextColor(ViewIds.title, ContextCompat.getColor(getContext(), ColorIds.accentText));
        } else {
            helper.setTextColor(ViewIds.title, ContextCompat.getColor(getContext(), ColorIds.defaultText));
        }
    }

}
