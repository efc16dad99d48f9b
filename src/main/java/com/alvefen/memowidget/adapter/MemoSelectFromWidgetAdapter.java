package com.alvefen.memowidget.adapter;

import android.text.TextUtils;

import com.alvefen.memowidget.core.db.DbMemoData;
import com.alvefen.memowidget.core.db.MemoTodoItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.text.StringsKt;

import unnamed.LayoutRes;
import unnamed.StringRes;
import unnamed.ViewIds;

public final class MemoSelectFromWidgetAdapter extends BaseQuickAdapter<DbMemoData, BaseViewHolder> {
    public MemoSelectFromWidgetAdapter(List<DbMemoData> data) {
        super(LayoutRes.item_memo_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DbMemoData item) {
        String todoString;
        if (item.isTodoType()) {
            String memoTitle = item.memoTitle;
            List<MemoTodoItem> memoTodoItems = item.getMemoTodoItems();
            todoString = buildTodoText(memoTitle, memoTodoItems, true);
        } else {
            String memoTitle2 = item.memoTitle;
            String memoContent = item.memoContent;
            todoString = buildPlainText(memoTitle2, memoContent);
        }
        if (TextUtils.isEmpty(todoString)) {
            todoString = getContext().getString(StringRes.empty_memo);
        }
        holder.setText(ViewIds.memo_text_view, todoString != null ? StringsKt.trim((CharSequence) todoString).toString() : null);
    }

    public final String buildPlainText(String title, String memoContent) {
        StringBuilder sb = new StringBuilder();
        // Example: title "Shop" and content "eggs" give "Shop\neggs"; an empty title gives just
        // "eggs".
        if (!TextUtils.isEmpty(title)) {
            sb.append(title);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(memoContent)) {
            sb.append(memoContent);
        }
        return sb.toString();
    }

    public final String buildTodoText(String title, List<MemoTodoItem> memoTodoItems, boolean isWidget) {
        // A null list yields "" even when a title exists, so convert shows the empty-memo text.
        if (memoTodoItems == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(title);
            sb.append("\n");
        }
        // Items with empty bodies are skipped; title "List" with bodies "a", "" and "b" gives
        // "List\n•a\n•b\n".
        for (MemoTodoItem memoTodoItem : memoTodoItems) {
            if (!TextUtils.isEmpty(memoTodoItem.getBody())) {
                if (isWidget) {
                    sb.append("•");
                }
                if (!TextUtils.isEmpty(memoTodoItem.getBody())) {
                    sb.append(memoTodoItem.getBody());
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }
}
