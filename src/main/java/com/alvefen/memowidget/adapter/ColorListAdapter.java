/*
 * Shows group colors as tinted swatches and marks the one whose id matches the selected item with
 * a check view. For each row, convert reads dark mode from the row's context and picks the
 * matching color variant. It tints the border view's background drawable with that color and sets
 * a click handler that reports the row's current position and item to the listener.
 * setSelectedItem only stores the item without notifying the adapter, so check marks change only
 * when rows are next bound.
 */
package com.alvefen.memowidget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.alvefen.memowidget.core.data.GroupColorItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.AppUtils;
import unnamed.LayoutRes;
import unnamed.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ColorListAdapter extends BaseQuickAdapter<GroupColorItem, BaseViewHolder> {
    private List<GroupColorItem> colorItems;
    private ColorSelectionListener listener;
    /**
     * Compared by id rather than by reference; while null, no row shows the check view.
     */
    private GroupColorItem selectedItem;

    public interface ColorSelectionListener {
        void onAllColorSelected();

        void onColorSelected(int position, GroupColorItem colorItem);

        void onMoreColorSelected();
    }

    public ColorListAdapter(List<GroupColorItem> colorItems, ColorSelectionListener listener) {
        super(LayoutRes.item_color, colorItems);
        this.colorItems = colorItems;
        this.listener = listener;
    }

    public final void setSelectedItem(GroupColorItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupColorItem item) {
        Context context = holder.itemView.getContext();
        boolean isDarkMode = AppUtils.isDarkMode(context);
        View borderView = holder.getView(ViewIds.border_view);
        ImageView colorView = (ImageView) borderView;
        ImageView checkView = holder.getView(ViewIds.check_view);
        // Holders are recycled, so every branch sets the check's visibility explicitly (0 is
        // VISIBLE, 8 is GONE); otherwise a reused row could keep an old mark.
        if (this.selectedItem != null) {
            GroupColorItem groupColorItem = this.selectedItem;
            String selectedId = groupColorItem != null ? groupColorItem.getId() : null;
            if (Intrinsics.areEqual(item.getId(), selectedId)) {
                checkView.setVisibility(0);
            } else {
                checkView.setVisibility(8);
            }
        } else {
            checkView.setVisibility(8);
        }
        // SRC_IN keeps the drawable's shape and replaces its color; Color.parseColor throws
        // IllegalArgumentException if the stored color string cannot be parsed.
        colorView.getBackground().setColorFilter(Color.parseColor(item.getColor(isDarkMode)), PorterDuff.Mode.SRC_IN);
        // The position is read when the click happens, not at bind time, so it reflects moves made
        // after the row was bound.
        colorView.setOnClickListener(view -> {
            ColorSelectionListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onColorSelected(holder.getLayoutPosition(), item);
            }
        });
    }
}
