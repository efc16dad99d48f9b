/*
 * Lists memo groups as rows of text plus a checkbox for choosing which groups show on the first
 * screen. BaseQuickAdapter inflates each row and calls convert, which fills the text, sets the
 * checkbox from isShowFirstscreen and attaches a CheckedClickListener. Clicks then go through
 * getCheckedChangeListener to the callback given at construction. The adapter never writes the
 * checked state back into the item itself.
 */
package me.thedaybefore.memowidget.firstscreen.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import library.firstscreen.ui.resources.IdRes;
import library.firstscreen.ui.resources.LayoutRes;

import me.thedaybefore.memowidget.core.db.MemoTodoItem;
import me.thedaybefore.memowidget.firstscreen.data.MemoGroupProviderItem;

public final class FirstscreenChooseMemoListAdapter extends BaseQuickAdapter<MemoGroupProviderItem, BaseViewHolder> {

    private final CheckedChangeListener checkedChangeListener;

    public FirstscreenChooseMemoListAdapter(List<MemoGroupProviderItem> item, CheckedChangeListener checkedChangeListener) {
        super(LayoutRes.inflate_choose_memo_item, item);
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemoGroupProviderItem item) {
        if(helper.itemView == null) return;

        CheckBox checkBox = (CheckBox) helper.getView(IdRes.checkboxShowMemo);
        TextView titleView = (TextView) helper.getView(IdRes.textViewTitle);

        String text = item.isTodoType() ? buildMemoText(item.title, item.getMemoTodoItems(), true) : item.content;

        titleView.setText(text);
        checkBox.setChecked(item.isShowFirstscreen);
        // A new listener per bind captures the current holder and item, so a recycled view reports
        // the item it now shows.
        checkBox.setOnClickListener(new CheckedClickListener(checkBox, this, helper, item));
    }

    public final String buildMemoText(String title, ArrayList<MemoTodoItem> todoItems, boolean isTodo) {

        // A null list yields an empty string even when a title is present.
        if (todoItems == null) {
            return "";
        }

        StringBuilder todoBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            todoBuilder.append(title).append("\n");
        }

        // Example: title Shop with bodies milk, empty and eggs, and isTodo true, gives Shop, •milk
        // and •eggs, each followed by a newline; an empty body adds no bullet.
        for (MemoTodoItem todoItem : todoItems) {

            if (TextUtils.isEmpty(todoItem.getBody())) continue;

            if (isTodo) {
                todoBuilder.append("•");
            }
            if (!TextUtils.isEmpty(todoItem.getBody())) {
                todoBuilder.append(todoItem.getBody()).append("\n");
            }
        }

        return todoBuilder.toString();
    }

    public final CheckedChangeListener getCheckedChangeListener() {
        return this.checkedChangeListener;
    }

    /**
     * Receives the row position, the item and the checkbox's new state.
     */
    public interface CheckedChangeListener {
        void onItemChecked(int position, MemoGroupProviderItem providerItem, boolean isChecked);
    }
}
