package com.alvefen.memowidget.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.memowidget.MemoConfigureWidgetActivity;
import com.alvefen.memowidget.core.data.CursorPosition;
import com.alvefen.memowidget.core.data.MemoTodoDisplayItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.stetho.common.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.AppLogger;
import unnamed.ColorRes;
import unnamed.LayoutRes;
import unnamed.MemoConfigureViewModel;
import unnamed.ScheduledTask;
import unnamed.StringUtils2;
import unnamed.TodoListener;
import unnamed.ViewIds;

public final class MemoTodoSeparateCompleteListAdapter extends BaseMultiItemQuickAdapter<MemoTodoDisplayItem, BaseViewHolder> {

    /**
     * Null until attachTouchHelper runs; convert and onAttachedToRecyclerView skip it while null.
     */
    private BaseDraggableModule touchHelper;

    private final TextWatcher bodyWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {}
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Acts only on the bound field while it holds focus; bindEditText sets editingPosition
            // and currentEditText together.
            if(editingPosition!=null && currentEditText!=null && currentEditText.hasFocus()) {
                int position = editingPosition;
                EditText editText = currentEditText;

                List<String> lines = editText != null && editText.getText() != null
                        ? StringUtils2.lines(editText.getText())
                        : null;
                String firstLine = String.valueOf(lines!=null ? (String)CollectionsKt.first(lines) : null);
                // Only multi-line text triggers the split: typing Enter inside "milkeggs" gives
                // "milk\neggs", two lines, with firstLine "milk".
                if((lines!=null ? lines.size() : 0) > 1) {
                    try {
                        boolean isCompleted = getData().get(position).getCompleted();
                        boolean isTodo = !isCompleted;
                        if(isTodo) {
                            EditText focusedEdit = currentEditText;
                            String joinedText = null;
                            if (focusedEdit != null && focusedEdit.getText() != null) {
                                // joinedText is the field text after StringUtils2.replace swaps
                                // "\n" for "".
                                joinedText = StringUtils2.replace(focusedEdit.getText().toString(), "\n", "", false, 4, null);
                            }
                            TextView body = currentEditText;
                            if(body!=null) {
                                // setText notifies this field's watchers again, so this watcher
                                // re-enters with the single-line text, skips the split and only
                                // stores the body.
                                body.setText(joinedText);
                            }

                            MemoTodoDisplayItem todoItem = getData().get(position);
                            todoItem.setBody(joinedText!=null ? joinedText : "");
                            Iterable<String> lineItems = lines;
                            int lineIndex = 0;
                            List<String> extraLines = new ArrayList<>();
                            // Collects every line after the first: "milk\neggs\nbread" gives
                            // ["eggs", "bread"]; the negative-index check catches overflow of the
                            // counter.
                            for(String item : lineItems) {
                                int index = lineIndex++;
                                if(index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                }
                                String it = item;
                                if(index > 0) {
                                    extraLines.add(it);
                                }
                            }
                            List<String> newStr = extraLines;
                            listener.onInsertLines(position, newStr, isCompleted);

                            TextView bodyView = currentEditText;
                            if(bodyView!=null) {
                                // Leaves only the first line ("milk") in this row; setText again
                                // re-enters the watchers.
                                bodyView.setText(firstLine);
                            }
                        }
                        LogUtil.e("TAG", ":::appendNewRows "+position+" ");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }

                try {
                    // Runs for every change, split or not, so a todo row's stored body is always
                    // the first line, while a completed row keeps its whole text. This overwrites
                    // the joined text set above.
                    getData().get(position).setBody(getData().get(position).getCompleted() ? editText.getText().toString() : firstLine);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

            }
        }

    };

    /**
     * Enter key-up is reported as handled; every other event returns false, so the EditText still
     * processes it.
     */
    private final View.OnKeyListener keyListener = (v, keyCode, event) -> {
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            LogUtil.e("TAG", ":::KEYCODE_ENTER");
            return true;
        }

        // The key listener runs before the EditText applies the delete, so the text read below is
        // still the text before deletion.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            Integer position = this.editingPosition;
            if(position!=null) {
                MemoTodoDisplayItem todoItem = getData().get(this.editingPosition);

                EditText itemEditText = ((EditText) v);
                boolean hasItem = getData().size() > (this.editingPosition != null ? this.editingPosition : 0);
                if (hasItem) {
                    String newItemBody = itemEditText.getText().toString();
                    todoItem.setBody(newItemBody);
                }
                boolean isTodo = !todoItem.getCompleted();
                if(isTodo && itemEditText.getSelectionStart()==0) {

                    String bodyStr = itemEditText.getText().toString();
                    this.listener.onMergeWithPrevious(position, bodyStr);

                    LogUtil.e("TAG", ":::removeRows "+position);
                }
            }
        }
        return false;
    };

    /**
     * Runs on every change while a row is bound and no focus request is pending, so each keystroke
     * pushes the save back by the activity's save delay.
     */
    private final TextWatcher refocusWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            if(isEditingUnfocused()) {
                controller.trimRedoHistory();
                scheduleSave(MemoConfigureWidgetActivity.Companion.getSaveDelay());
            }
        }
    };

    /**
     * Main-looper handler; scheduleSave and release remove all of its callbacks, so at most the
     * latest delayed save stays queued.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private List<MemoTodoDisplayItem> items;
    private boolean expanded;
    /**
     * Field currently bound to the watchers; cleared by clearEditing.
     */
    private EditText currentEditText;
    /**
     * Adapter position of the row being edited, or null when none; set on focus and cleared on
     * focus loss, refocus and insertion.
     */
    private Integer editingPosition;
    /**
     * Row to focus the next time convert binds it; cleared inside the posted focus request.
     */
    private Integer focusPosition;
    /**
     * Cursor offset to apply after that focus; kept until it fits inside the row's text.
     */
    private Integer selectionPosition;

    private TodoListener listener;
    private final MemoConfigureViewModel controller;
    private final EditText editText;

    public MemoTodoSeparateCompleteListAdapter(List<MemoTodoDisplayItem> dataList,
            TodoListener listener, MemoConfigureViewModel controller,
            EditText editText) {
        super(dataList);
        items = dataList;
        this.listener = listener;
        this.controller = controller;
        this.editText = editText;
        // Completed rows start visible.
        this.expanded = true;
        int layoutRes = LayoutRes.todoItemLayout;
        addItemType(1001 , layoutRes);
        addItemType(1002, layoutRes);
        addItemType(1003, LayoutRes.completedItemLayout);
        addItemType(1004, LayoutRes.completedHeaderLayout);
    }

    /**
     * Adds the item's hash to its position: hash 100 at position 2 gives 102; a position past the
     * end yields just the position.
     */
    @Override
    public long getItemId(int position) {
        MemoTodoDisplayItem item = CollectionsKt.getOrNull(getData(), position);
        return (item != null ? item.hashCode() : 0) + position;
    }

    /**
     * True when a row is bound and no refocus is queued: editingPosition 3 with focusPosition null
     * gives true; any pending focusPosition of zero or more gives false.
     */
    public final boolean isEditingUnfocused() {
        return editingPosition != null && (focusPosition != null ? focusPosition : -1) < 0;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void saveCursor() {
        EditText editText = currentEditText;
        int cursorPosition = editText != null ? editText.getSelectionStart() : 0;
        Integer editingPosition = this.editingPosition;
        CursorPosition position = new CursorPosition(CursorPosition.TYPE.TODO, cursorPosition, editingPosition!=null ? editingPosition : 0);
        TodoListener listener = this.listener;
        if(listener!=null) {
            listener.onTextChanged("", position);
        }
    }

    /**
     * Body of the delayed save: records the cursor, then asks the listener to request focus.
     */
    private static final void commitCursor(MemoTodoSeparateCompleteListAdapter adapter) {
        adapter.saveCursor();
        adapter.listener.onFocusRequest();
    }

    /**
     * Watchers are notified in the order they were added, so refocusWatcher sees each change
     * before bodyWatcher.
     */
    public final void bindEditText(EditText editText, int position) {
        this.editingPosition = position;
        this.currentEditText = editText;
        editText.setOnKeyListener(this.keyListener);
        editText.addTextChangedListener(this.refocusWatcher);
        editText.addTextChangedListener(this.bodyWatcher);
    }

    /**
     * Leaves editingPosition untouched; the focus-loss handler in convert clears it.
     */
    public final void unbindEditText(EditText editText) {
        editText.setOnKeyListener(null);
        editText.removeTextChangedListener(this.bodyWatcher);
        editText.removeTextChangedListener(this.refocusWatcher);
    }

    /**
     * Acts on currentEditText, which can be a different field from the one that just lost focus.
     */
    public final void unbindWatcher() {
        TextView textView = this.currentEditText;
        if (textView != null) {
            textView.removeTextChangedListener(this.refocusWatcher);
        }

    }

    /**
     * Needs to run before the adapter is attached, because onAttachedToRecyclerView only attaches
     * an existing module.
     */
    public final void attachTouchHelper(BaseQuickAdapter<?, ?> adapter) {
        this.touchHelper = new BaseDraggableModule((BaseQuickAdapter)adapter);
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Scans for the first completed item and rebinds from there to the end: with five items and
     * the first completed at index 3, positions 3 and 4 are rebound so convert reapplies row
     * heights.
     */
    public final void showCompleted() {
        this.expanded = true;
        Iterator iterator = this.getData().iterator();

        int index = 0;
        int firstCompleted = 0;
        while(true) {
            if (!iterator.hasNext()) {
                firstCompleted = -1;
                break;
            }

            MemoTodoDisplayItem item = (MemoTodoDisplayItem)iterator.next();
            if (item.getCompleted()) {
                firstCompleted = index;
                break;
            }

            ++index;
        }

        this.refreshCompletedHeader();
        this.notifyItemRangeChanged(firstCompleted, this.getData().size() - firstCompleted);
    }

    /**
     * Same scan as showCompleted, but with expanded false so rebound 1002 rows collapse and the
     * header arrow flips.
     */
    public final void hideCompleted() {
        this.expanded = false;
        Iterator iterator = this.getData().iterator();

        int index = 0;
        int firstCompleted = 0;
        while(true) {
            if (!iterator.hasNext()) {
                firstCompleted = -1;
                break;
            }

            MemoTodoDisplayItem item = (MemoTodoDisplayItem)iterator.next();
            if (item.getCompleted()) {
                firstCompleted = index;
                break;
            }

            ++index;
        }

        this.refreshCompletedHeader();
        this.notifyItemRangeChanged(firstCompleted, this.getData().size() - firstCompleted);
    }

    /**
     * Rebinds the first row of type 1004 so its count, height and arrow reflect the current data.
     */
    public final void refreshCompletedHeader() {
        Iterator iterator = this.getData().iterator();

        int index = 0;
        int headerPosition = 0;
        while(true) {
            if (!iterator.hasNext()) {
                headerPosition = -1;
                break;
            }

            MemoTodoDisplayItem item = (MemoTodoDisplayItem)iterator.next();
            if (item.getItemType() == 1004) {
                headerPosition = index;
                break;
            }

            ++index;
        }

        this.notifyItemChanged(headerPosition);
    }

    /**
     * Debounce: cancels the controller's pending task and every queued handler message before
     * posting one commitCursor; with a 500 ms delay, typing three letters quickly saves once, 500
     * ms after the last.
     */
    public final void scheduleSave(long delayMillis) {
        ScheduledTask callback = controller.getCallback();
        if(callback!=null) {
            callback.cancel();
        }

        handler.removeCallbacksAndMessages(null);
        Handler mainHandler = handler;
        Runnable saveTask = () -> {
            MemoTodoSeparateCompleteListAdapter.commitCursor(MemoTodoSeparateCompleteListAdapter.this);
        };
        mainHandler.postDelayed(saveTask, delayMillis);
    }

    /**
     * clearFocus runs first, while the field is still set, so its focus-loss handler can unbind
     * the watchers.
     */
    public final void clearEditing() {
        EditText currentEditText = this.currentEditText;

        if (currentEditText != null) {
            currentEditText.clearFocus();
        }

        this.currentEditText = null;
        editingPosition = null;
        focusPosition = null;
    }

    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        BaseDraggableModule touchHelper = this.touchHelper;
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Drops queued saves before unbinding so no delayed commit runs after release.
     */
    public final void release() {
        handler.removeCallbacksAndMessages(null);
        EditText currentEditText = this.currentEditText;
        if (currentEditText != null) {
            this.unbindEditText(currentEditText);
        }

        clearEditing();
    }

    @Override
    protected void convert(BaseViewHolder holder, MemoTodoDisplayItem item) {
        BaseDraggableModule touchHelperWrapper = this.touchHelper;
        if (touchHelperWrapper != null) {
            touchHelperWrapper.initView(holder);
        }

        int completedCount;
        TextView doneTitle;
        switch(holder.getItemViewType()) {
            case 1001:
            case 1002:
            View holderView = holder.getView(ViewIds.todoBody);
            CheckBox check = (CheckBox) holder.getView(ViewIds.todoCheck);

            // Toggle selectability and re-measure before binding the text
            ((EditText)holderView).setTextIsSelectable(false);
            ((EditText)holderView).measure(-1,-1);
            ((EditText)holderView).setTextIsSelectable(true);

            // The focus-only view starts hidden and is shown by the focus listener below.
            holder.setVisible(ViewIds.focusOnlyView, false);
            holder.setVisible(ViewIds.uncompletedOnlyView, !item.getCompleted());
            check.setChecked(item.getCompleted());
            // Reads getAdapterPosition at click time, so a row that moved since binding still
            // updates the right item; the header refresh updates the completed count.
            check.setOnClickListener((v) -> {
                ScheduledTask callback = this.controller.getCallback();
                if (callback != null) {
                    callback.cancel();
                }
                controller.trimRedoHistory();
                getData().get(holder.getAdapterPosition()).setCompleted(check.isChecked());
                ((EditText)holderView).clearFocus();
                this.listener.onCheckedChanged(holder.getAdapterPosition(), check.isChecked());
                refreshCompletedHeader();
            });

            // Unbinding before setText keeps a recycled field's watchers from writing this row's
            // text into another row's item.
            unbindEditText((EditText)holderView);
            ((EditText)holderView).setText(item.getBody());
            ((EditText)holderView).setOnFocusChangeListener((v, hasFocus) -> {
                if(hasFocus) {
                    bindEditText((EditText)v, holder.getAdapterPosition());
                     if(holder.getView(ViewIds.focusOnlyView).getVisibility() == View.INVISIBLE) {
                         holder.setVisible(ViewIds.focusOnlyView, true);
                     }
                } else {
                    unbindEditText((EditText)v);
                    unbindWatcher();
                    editingPosition = null;
                    if(holder.getView(ViewIds.focusOnlyView).getVisibility() == View.VISIBLE) {
                         holder.setVisible(ViewIds.focusOnlyView, false);
                    }
                }
            });
            boolean focusFound = false;
            Integer focusPos = focusPosition;
            // Only the row matching the pending focusPosition takes focus; the request is posted
            // so it runs after the row is laid out, and clearing focusPosition there keeps later
            // binds from refocusing.
            if(focusPos != null && (focusPos) == holder.getAdapterPosition()) {
                AppLogger.debug("::::focusPosition=" + focusPosition);
                focusFound = true;
                ((EditText)holderView).post(() -> {
                     holderView.requestFocus();
                    focusPosition = null;
                    try {
                        int cursorPosition = ((EditText) holderView).getText().length();
                        Integer selectionPos = selectionPosition;
                        // The cursor is placed only when it fits the text: for "milk" (length 4) a
                        // stored 2 is applied and cleared, while a stored 6 is skipped and kept.
                        if (selectionPos != null && cursorPosition >= selectionPos) {
                            ((EditText) holderView).setSelection(selectionPosition != null ? selectionPosition : 0);
                            selectionPosition = null;
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                });
            }
            if(!focusFound) {
                AppLogger.debug("::::focusPosition Un = adapter " + holder.getAdapterPosition() + " =" + focusPosition);
            }

            applyStrikeThrough((BaseViewHolder)holder, item.getCompleted());

            // A height of -2 is WRAP_CONTENT; 1002 rows get 0 while collapsed.
            if(holder.getItemViewType() == 1002 && !(this.expanded)) {
                holder.itemView.getLayoutParams().height = 0;
            } else {
                holder.itemView.getLayoutParams().height = -2;
            }

            break;
            // Completed rows of type 1003 get no binding here.
            case 1003:

            break;
            case 1004:
            // Counts completed items across all data: two of five gives "(2)", and a count of zero
            // sets the header height to 0.
            doneTitle = (TextView) holder.getView(ViewIds.completedCountText);
            Iterable completedItems = (Iterable) this.getData();
            if (completedItems instanceof Collection && ((Collection) completedItems).isEmpty()) {
                completedCount = 0;
            } else {
                completedCount = 0;
                Iterator itemIterator = completedItems.iterator();

                while (itemIterator.hasNext()) {
                    Object element = itemIterator.next();
                    MemoTodoDisplayItem it = (MemoTodoDisplayItem) element;
                    if (it.getCompleted()) {
                        ++completedCount;
                        if (completedCount < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }

            int donePosition = completedCount;

            View itemView = holder.itemView;
            if (donePosition < 1) {
                itemView.getLayoutParams().height = 0;
            } else {
                itemView.getLayoutParams().height = -2;
            }

            doneTitle.setText("(" + donePosition  + ")");
            // Arrow and title both toggle the completed section through the listener; the action
            // button opens more options.
            holder.getView(ViewIds.completedArrow).setOnClickListener((v) -> {
                listener.onToggleCompleted();
            });
            holder.getView(ViewIds.completedTitle).setOnClickListener((v) -> {
                listener.onToggleCompleted();
            });
            holder.getView(ViewIds.completedActionButton).setOnClickListener((v) -> {
                if(listener!=null) {
                    listener.onMoreClick();
                }
            });
            ImageView arrow = (ImageView) holder.getView(ViewIds.completedArrow);
            // Arrow rotation 0 when expanded, 180 when collapsed.
            if (expanded) {
                arrow.setRotation(0f);
            } else {
                arrow.setRotation(180f);
            }
        }

    }

    /**
     * Sets or clears only the strike-through bit with OR and AND-NOT, so other paint flags survive
     * rebinding.
     */
    private final void applyStrikeThrough(BaseViewHolder holder, boolean isCompleted) {
        EditText view = (EditText)holder.getView(ViewIds.todoBody);
        if (isCompleted) {
            if(view!=null) {
                view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            if(view!=null) {
                view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        if (isCompleted) {
            if(view!=null) {
                view.setTextColor(ContextCompat.getColor(view.getContext(), ColorRes.completedText));
            }
        } else {
            if(view!=null) {
                view.setTextColor(ContextCompat.getColor(view.getContext(), ColorRes.todoText));
            }
        }

    }

    // EDIT ----------------

    public final void setFocusPosition(int position, Integer cursor) {
        // Nulling editingPosition keeps isEditingUnfocused false until the refocused row binds
        // again, so the full rebind schedules no save.
        this.editingPosition = null;
        this.focusPosition = position;
        if(cursor!=null) {
            this.selectionPosition = cursor;
        } else {
            this.selectionPosition = null;
        }
        this.notifyDataSetChanged();
    }
    /**
     * Same state as setFocusPosition, but the full rebind is posted on v; with v null nothing is
     * rebound and the request waits for the next bind.
     */
    public final void postFocus(int position, Integer cursor, View v) {
        this.editingPosition = null;
        this.focusPosition = position;
        if(cursor!=null) {
            selectionPosition = cursor;
        } else {
            this.selectionPosition = null;
        }
        if(v!=null) {
            v.post(() -> {
                refreshAll(this);
            });
        }
    }


    private static final void refreshAll(MemoTodoSeparateCompleteListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public final EditText getCurrentEditText() {
        return this.currentEditText;
    }

    /**
     * Same CursorPosition as saveCursor, returned without notifying the listener.
     */
    public final CursorPosition getCursorPosition() {
        int cursorPosition = currentEditText!=null ? currentEditText.getSelectionStart() : 0;
        Integer editingPosition = this.editingPosition;
        CursorPosition position = new CursorPosition(CursorPosition.TYPE.TODO, cursorPosition, editingPosition!=null ? editingPosition : 0);
        return position;
    }

    public final BaseDraggableModule getTouchHelper() {
        return this.touchHelper;
    }

    public final TodoListener getListener() {
        return this.listener;
    }

    public final MemoConfigureViewModel getController() {
        return controller;
    }

    /**
     * Targets the last inserted row: inserting 2 rows at position 3 sets focusPosition to 4, so
     * that row takes focus when bound.
     */
    public final void onRowsInserted(int position, int count) {
        if(currentEditText!=null) {
            currentEditText.clearFocus();
        }
        editingPosition = null;
        focusPosition = position + (count - 1);
        notifyItemRangeInserted(position, count);
    }

}
