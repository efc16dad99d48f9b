// Stand-in for BaseRecyclerViewAdapterHelper's BaseDraggableModule (com.chad.library, not served by
// any registry): lets the rows of a BaseQuickAdapter be reordered by dragging, through an
// ItemTouchHelper; moves the item in the adapter's data and tells the OnItemDragListener.
package com.chad.library.adapter.base.module;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

public class BaseDraggableModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private boolean dragEnabled;
    private boolean dragOnLongPressEnabled = true;
    private int toggleViewId;
    private ItemTouchHelper itemTouchHelper;
    private OnItemDragListener onItemDragListener;

    public BaseDraggableModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** With a toggle view, a long press on it starts the drag; without, a long press on the row. */
    public boolean isDragOnLongPressEnabled() {
        return dragOnLongPressEnabled;
    }

    public void setDragOnLongPressEnabled(boolean dragOnLongPressEnabled) {
        this.dragOnLongPressEnabled = dragOnLongPressEnabled;
    }

    /** The drag handle inside each row (0: none). */
    public int getToggleViewId() {
        return toggleViewId;
    }

    public void setToggleViewId(@IdRes int toggleViewId) {
        this.toggleViewId = toggleViewId;
    }

    public void setOnItemDragListener(@Nullable OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    /** Called by the adapter when it is attached to a RecyclerView. */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(this));
        }
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /** Called by the adapter for each data row it creates. */
    @SuppressLint("ClickableViewAccessibility")
    public void initView(@NonNull RecyclerView.ViewHolder holder) {
        View toggle = toggleViewId != 0 ? holder.itemView.findViewById(toggleViewId) : null;
        if (toggle != null) {
            toggle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragEnabled && !dragOnLongPressEnabled) {
                    startDrag(holder);
                    return true;
                }
                return false;
            });
        }
        View longPressView = toggle != null ? toggle : holder.itemView;
        longPressView.setOnLongClickListener(v -> {
            if (dragEnabled && dragOnLongPressEnabled) {
                startDrag(holder);
                return true;
            }
            return false;
        });
    }

    private void startDrag(RecyclerView.ViewHolder holder) {
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(holder);
        }
    }

    /** Header, footer and empty rows never move. */
    public boolean isMovable(@NonNull RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type != BaseQuickAdapter.HEADER_VIEW && type != BaseQuickAdapter.FOOTER_VIEW
                && type != BaseQuickAdapter.EMPTY_VIEW;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount();
    }

    public void onItemDragStart(@NonNull RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragStart(holder, dataPosition(holder));
        }
    }

    /** Moves the dragged item to the target's place in the data, shifting the ones between. */
    public void onItemDragMoving(@NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        List<?> data = adapter.getData();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(@NonNull RecyclerView.ViewHolder holder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragEnd(holder, dataPosition(holder));
        }
    }
}
