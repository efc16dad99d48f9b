/*
 * Adapter for a RecyclerView list of search keywords, with an optional header row before them and
 * an optional footer row after. An adapter position maps to a list index by subtracting
 * headerCount. getItemViewType picks one of three row kinds for each position. Item rows show a
 * 1-based numbered label and report clicks to the fragment's listener with the list index and the
 * item.
 */
package com.alvefen.memowidget.core.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.memowidget.core.config.SearchKeywordItem;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.KeywordViewHolder> {
    private Context context;

    private List<SearchKeywordItem> items;
    /**
     * The three-argument constructor sets this to 1; the five-argument one takes it from the
     * caller.
     */
    private int headerCount;
    private SearchKeywordFragment.OnItemClickListener2 listener;
    private boolean hasFooter;

    /**
     * Zero means no custom layout, so onCreateViewHolder falls back to the default keyword item
     * layout and stores it here.
     */
    private int itemLayoutId;

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == ViewType.HEADER.getCode()) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutIds.search_keyword_header, viewGroup, false);
        } else if (viewType == ViewType.ITEM.getCode()) {
            if (itemLayoutId == 0) itemLayoutId = LayoutIds.search_keyword_item;
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(itemLayoutId, viewGroup, false);
        } else if (viewType == ViewType.FOOTER.getCode()) {
            // Footer rows are inflated from the same layout as items and get no binding in
            // onBindViewHolder.
            if (itemLayoutId == 0) itemLayoutId = LayoutIds.search_keyword_item;
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(itemLayoutId, viewGroup, false);
        }
        return new KeywordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final KeywordViewHolder viewHolder, final int position) {

        if (getItemViewType(position) == ViewType.HEADER.getCode()) {
        } else if (getItemViewType(position) == ViewType.FOOTER.getCode()) {
        } else if (getItemViewType(position) == ViewType.ITEM.getCode()) {

            // Example: with one header, position 3 reads items.get(2) and shows "3." before the
            // keyword.
            SearchKeywordItem item = items.get(position - headerCount);

            viewHolder.getKeywordText().setText((position - headerCount + 1) + "." + item.getKeyword());

            viewHolder.itemView.setOnClickListener(v -> {
                // The listener receives the 0-based list index, not the adapter position.
                listener.onItemClick(position - headerCount, item);
            });
        }

    }

    @Override
    public int getItemCount() {
        // Example: 5 keywords with one header and no footer give 6 rows; a footer makes it 7.
        return (hasFooter ? items.size() + 1 : items.size()) + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a header; positions below items.size() + headerCount are items,
        // and anything past that is the footer.
        if (headerCount > 0 && position == 0) {
            return ViewType.HEADER.getCode();
        }
        if (items.size() + headerCount > position) {
            return ViewType.ITEM.getCode();
        }
        return ViewType.FOOTER.getCode();
    }

    public SearchKeywordAdapter(Context context, List<SearchKeywordItem> items, SearchKeywordFragment.OnItemClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.headerCount = 1;
        this.listener = listener;
    }

    public SearchKeywordAdapter(Context context, List<SearchKeywordItem> items, int itemLayoutId, SearchKeywordFragment.OnItemClickListener2 listener, int headerCount) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.headerCount = headerCount;
        this.itemLayoutId = itemLayoutId;
    }

    public static final class KeywordViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView keywordText;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            keywordText = rootView.findViewById(ViewIds.keyword_text);
        }

        public TextView getKeywordText() {
            return keywordText;
        }
    }

    private enum ViewType {
        HEADER,
        ITEM,
        FOOTER;

        /**
         * These codes are the viewType values that onCreateViewHolder compares against.
         */
        public int getCode() {
            switch (this) {
                case HEADER: return 1;
                case ITEM: return 2;
                case FOOTER: return 3;
                default: return 0;
            }
        }
    }
}
