// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener (com.chad.library, not served by
// any registry).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    /** position indexes the adapter's data (header rows not counted). */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
