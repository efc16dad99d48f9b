// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener (com.chad.library, not
// served by any registry).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    /** view is the clicked child; position indexes the adapter's data (header rows not counted). */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
