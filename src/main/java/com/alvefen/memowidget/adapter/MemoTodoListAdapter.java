package com.alvefen.memowidget.adapter;

import android.graphics.Paint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import com.alvefen.memowidget.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.alvefen.memowidget.core.db.MemoTodoItem;
import unnamed.DebugLog;

public final class MemoTodoListAdapter extends BaseQuickAdapter<MemoTodoItem, BaseViewHolder> implements DraggableModule {

    private TextWatcher bodyTextWatcher;
    private TodoItemListener callback;
    private View.OnKeyListener keyListener;
    private boolean editable;

    private EditText focusedEditText;
    private Integer pendingSelection;
    private Integer pendingFocusPosition;
    private Integer focusedPosition;

    @Override
    protected void convert(BaseViewHolder helper, MemoTodoItem item) {
        EditText editTextTodo = helper.getView(R.id.editTextTodoBody);

        // The item is looked up by the holder's current adapter position rather than taken from
        // the parameter, and the checkbox click does the same, so a recycled holder acts on
        // whichever item it shows when clicked.
        MemoTodoItem memoTodoItem = getData().get(helper.getAdapterPosition());
        CheckBox checkBox = helper.getView(R.id.checkboxTodoCompleted);
        checkBox.setChecked(memoTodoItem.getCompleted());
        editTextTodo.setText(memoTodoItem.getBody());
        // Hidden on every bind; only gaining focus shows the icon again.
        helper.setVisible(R.id.imageViewTodoDelete, false);

        CheckBox checkboxTodoCompleted = helper.getView(R.id.checkboxTodoCompleted);
        checkboxTodoCompleted.setChecked(memoTodoItem.getCompleted());
        // Updates the model, restyles the row, then reports the position and new state to the
        // callback.
        checkboxTodoCompleted.setOnClickListener(v -> {
            MemoTodoItem item1 = getData().get(helper.getAdapterPosition());
            item1.setCompleted(((CheckBox) v).isChecked());

            updateCompletedStyle(helper, ((CheckBox) v).isChecked());
            getCallback().onTodoCompletedChanged(helper.getAdapterPosition(), ((CheckBox) v).isChecked());
        });

        editTextTodo.setText(memoTodoItem.getBody());

        // A recycled holder may still carry the previous row's key listener and text watcher, so
        // both are detached and only reattached by trackFocusedEditText.
        editTextTodo.setOnKeyListener(null);
        editTextTodo.removeTextChangedListener(bodyTextWatcher);
        editTextTodo.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                DebugLog.debug("TAG", "Focus" + editTextTodo.getText());
                trackFocusedEditText(editTextTodo, helper.getAdapterPosition());
                if(helper.getView(R.id.imageViewTodoDelete).getVisibility() == View.INVISIBLE){
                    helper.setVisible(R.id.imageViewTodoDelete, true);
                }

            } else {
                // Losing focus undoes what gaining focus did: position cleared, listeners
                // detached, delete icon hidden.
                focusedPosition = null;
                editTextTodo.setOnKeyListener(null);
                editTextTodo.removeTextChangedListener(bodyTextWatcher);
                if (helper.getView(R.id.imageViewTodoDelete).getVisibility() == View.VISIBLE) {
                    helper.setVisible(R.id.imageViewTodoDelete, false);
                }

            }
        });


        // The row whose layout position equals pendingFocusPosition takes focus. For example, with
        // pendingFocusPosition 3 only the row bound at position 3 matches, and clearing the field
        // stops any later bind from claiming it. The request is posted so it runs after the
        // current layout pass.
        if (pendingFocusPosition != null) {
            int newPosition = helper.getLayoutPosition();
            if (pendingFocusPosition != null) {
                if (pendingFocusPosition == newPosition) {
                    editTextTodo.post(editTextTodo::requestFocus);
                    pendingFocusPosition = null;
                    // Restore the cursor position once the focus request has been handled
                    editTextTodo.postDelayed(() -> {
                        if (pendingSelection != null) {
                            // A selection of 0 is not applied, but the pending value is cleared
                            // either way.
                            if (pendingSelection > 0) {
                                editTextTodo.setSelection(pendingSelection);
                                DebugLog.debug("TAG", "::::selection" + pendingSelection);
                            }
                            pendingSelection = null;
                        }
                    }, 50);
                }
            }
        }

        updateCompletedStyle(helper, memoTodoItem.getCompleted());

        // Read-only rows hide the move and delete icons, disable the checkbox and make the body
        // unfocusable, so a tap reaches the click listener instead of opening the keyboard.
        if (!editable) {
            ((ImageView) helper.getView(R.id.imageViewTodoMove)).setVisibility(View.INVISIBLE);
            ((ImageView) helper.getView(R.id.imageViewTodoDelete)).setVisibility(View.INVISIBLE);

            ((CheckBox) helper.getView(R.id.checkboxTodoCompleted)).setEnabled(false);
            ((EditText) helper.getView(R.id.editTextTodoBody)).setFocusable(false);
            ((EditText) helper.getView(R.id.editTextTodoBody)).setOnClickListener(v -> {
                getCallback().onReadOnlyTodoClicked();
            });
        }
    }

    /**
     * The strike-through bit is set with OR and cleared with AND-NOT, so the view's other paint
     * flags are kept. Completed rows also get the secondary text colour and open rows the primary
     * one.
     */
    private void updateCompletedStyle(BaseViewHolder helper, boolean isCompleted) {
        EditText editText = helper.getView(R.id.editTextTodoBody);
        if (isCompleted) {
            if (editText != null) {
                editText.setPaintFlags(editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            if (editText != null) {
                editText.setPaintFlags(editText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }

        if (isCompleted) {
            if (editText != null) {
                editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.colorTextSecondary));
            }
        } else {
            if (editText != null) {
                editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.colorTextPrimary));
            }
        }
    }

    /**
     * Sets no layout, data or callback, and editable stays false.
     */
    protected MemoTodoListAdapter() {
        super(0);
    }

    /**
     * A memo's todo rows for a screen that shows them: a tap on a read-only row goes to the
     * listener's onItemClick; a ticked box is only drawn.
     */
    public MemoTodoListAdapter(List<MemoTodoItem> data, TodoAdapterListener listener) {
        // Rows are inflated from item_memo_todo_list and start out editable.
        super(R.layout.item_memo_todo_list, data);
        this.editable = true;
        this.callback = new TodoItemListener() {
            @Override
            public void onTodoCompletedChanged(int position, boolean isCompleted) {
            }

            @Override
            public void onReadOnlyTodoClicked() {
                listener.onItemClick();
            }
        };
    }

    /**
     * Rows become read-only: no drag handle or delete, box disabled, body not editable.
     */
    public final void setReadMode() {
        this.editable = false;
        // Rebinding every row is what makes convert apply the read-only branch to rows already on
        // screen.
        notifyDataSetChanged();
    }

    public final TodoItemListener getCallback() {
        return callback;
    }

    /**
     * Called from the focus listener in convert. The key listener is set even when it is null,
     * which clears any previous one; the text watcher is added only when one exists.
     */
    public final void trackFocusedEditText(EditText currentFocusedEditText, int position) {
        this.focusedPosition = position;
        this.focusedEditText = currentFocusedEditText;

        currentFocusedEditText.setOnKeyListener(keyListener);
        if (bodyTextWatcher != null) {
            currentFocusedEditText.addTextChangedListener(bodyTextWatcher);
        }
    }
}
