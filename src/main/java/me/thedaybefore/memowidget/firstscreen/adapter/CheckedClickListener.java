/*
 * Click handler that FirstscreenChooseMemoListAdapter attaches to each row's checkbox. It passes
 * the row's layout position, its item and the checkbox state to the adapter's
 * CheckedChangeListener, and does nothing when no listener is set.
 */
package me.thedaybefore.memowidget.firstscreen.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.thedaybefore.memowidget.firstscreen.data.MemoGroupProviderItem;

final class CheckedClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final FirstscreenChooseMemoListAdapter adapter;
    final BaseViewHolder holder;
    final MemoGroupProviderItem item;

    @Override
    public final void onClick(View it) {
        FirstscreenChooseMemoListAdapter.CheckedChangeListener listener = adapter.getCheckedChangeListener();
        if (listener != null) {
            // isChecked already reflects the toggle caused by this click, and the position is read
            // at click time rather than at bind time.
            listener.onItemChecked(holder.getLayoutPosition(), item, checkBox.isChecked());
        }
    }

    CheckedClickListener(CheckBox checkBox, FirstscreenChooseMemoListAdapter adapter, BaseViewHolder holder, MemoGroupProviderItem item) {
        this.checkBox = checkBox;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
