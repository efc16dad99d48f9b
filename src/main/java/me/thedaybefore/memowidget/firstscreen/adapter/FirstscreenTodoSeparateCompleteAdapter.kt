package me.thedaybefore.memowidget.firstscreen.adapter

import resources.AppIds
import resources.AppLayouts
import listener.TodoDataChangeListener
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tracing.TraceLog
import colors.AppColors
import me.thedaybefore.memowidget.core.data.MemoTodoDisplayItem
import logging.AppLog

class FirstscreenTodoSeparateCompleteAdapter(
    private var todoList: MutableList<MemoTodoDisplayItem>?,
    private var todoDataChangeListener: TodoDataChangeListener,
    private val darkMode: Boolean,
    private val showCompleted: Boolean
) : BaseMultiItemQuickAdapter<MemoTodoDisplayItem, BaseViewHolder>(todoList),
    DraggableModule {

    /**
     * Registers one layout per item type; types 1001 and 1002 share a layout and the same branch
     * in convert.
     */
    init {

        // item type: 1001/1002 todo checkbox, 1003 complete header, 1004 complete footer
        addItemType(
            1001,
            AppLayouts.layout_notepad_firstscreen_todo_checkbox
        )
        addItemType(
            1002,
            AppLayouts.layout_notepad_firstscreen_todo_checkbox
        )
        addItemType(
            1003,
            AppLayouts.layout_memo_notepad_complete_header
        )
        addItemType(
            1004,
            AppLayouts.layout_memo_notepad_complete_footer
        )
    }

    /**
     * checkbox
     */
    private fun onCheckChanged(helper: BaseViewHolder, v: View) {
        // The layout position includes adapter header views, so subtracting headerLayoutCount
        // gives an index into data; for example, with one header view, layoutPosition 3 maps to
        // data[2].
        var pos = helper.layoutPosition - this.headerLayoutCount
        val cBox = v as CheckBox
        // The new state is written into the data item before styling and notifying, so a later
        // rebind of this row reads it back in convert.
        data[pos].completed = cBox.isChecked

        updateCompletedStyle(helper, cBox.isChecked)
        AppLog.debug("TAG", "::::checked$pos" + "__" + cBox.isChecked)
        // The listener receives the raw layoutPosition, which still includes header views, not the
        // adjusted pos.
        todoDataChangeListener.onTodoChecked(this, helper.layoutPosition, cBox.isChecked)

    }

    /**
     * 완료상태의 색상처리변경
     */
    private fun updateCompletedStyle(helper: BaseViewHolder, isChecked: Boolean) {
        val todoText = helper.getView<TextView>(AppIds.memo_todo_item_text)
        val cBox = helper.getView<CheckBox>(AppIds.todo_checkbox)
        // Only the STRIKE_THRU_TEXT_FLAG bit is set or cleared, so the other paint flags on the
        // text stay as they were.
        if (isChecked) {
            todoText?.let {
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            todoText?.let {
                it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
        if (darkMode) {
            if (isChecked) todoText?.setTextColor(
                ContextCompat.getColor(
                    todoText.context,
                    AppColors.text_dark_mode_complete
                )
            )
            else todoText?.setTextColor(
                ContextCompat.getColor(
                    todoText.context,
                    AppColors.text_dark_mode_todo
                )
            )

            if (isChecked) {
                CompoundButtonCompat.setButtonTintList(
                    cBox,
                    ContextCompat.getColorStateList(context, AppColors.text_dark_mode_complete)
                )

            } else {
                CompoundButtonCompat.setButtonTintList(
                    cBox,
                    ContextCompat.getColorStateList(context, AppColors.text_dark_mode_todo)
                )
            }

        } else {
            if (isChecked) {
                todoText?.setTextColor(
                    ContextCompat.getColor(
                        todoText.context,
                        AppColors.text_light_mode_complete
                    )
                )
                CompoundButtonCompat.setButtonTintList(
                    cBox,
                    ContextCompat.getColorStateList(context, AppColors.text_light_mode_complete)
                )

            } else {
                todoText?.setTextColor(
                    ContextCompat.getColor(
                        todoText.context,
                        AppColors.text_light_mode_todo
                    )
                )
                CompoundButtonCompat.setButtonTintList(
                    cBox,
                    ContextCompat.getColorStateList(context, AppColors.text_light_mode_todo)
                )
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MemoTodoDisplayItem) {

        TraceLog.log(":::convertCount" + helper.layoutPosition)
        // Uses the same header offset as onCheckChanged, turning the layout position into an index
        // into data.
        var pos = helper.layoutPosition - this.headerLayoutCount
        when (helper.itemViewType) {
            1001, 1002 -> {
                val todoText = helper.getView<TextView>(AppIds.memo_todo_item_text)
                // dataItem is looked up by the adjusted position and drives the final checkbox
                // state, text and style, while the bound item drives visibility below.
                val dataItem = data[pos]
                val cBox = helper.getView<CheckBox>(AppIds.todo_checkbox)
                cBox.isChecked = item.completed
                if (item.completed) {
                    // A completed row keeps its place in data but is given zero height when
                    // showCompleted is false, so it takes no space on screen.
                    todoText.isEnabled = false
                    if (!showCompleted) helper.itemView.layoutParams.height = 0
                    else helper.itemView.layoutParams.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    todoText.isEnabled = true
                    // Resetting to WRAP_CONTENT is needed because a recycled view may still carry
                    // the zero height from an earlier completed row.
                    helper.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                cBox.isChecked = dataItem.completed
                // The click listener is set again on every bind, so it captures the holder
                // currently shown.
                cBox.setOnClickListener { v -> onCheckChanged(helper, v) }

                // The body is trimmed before display; a null body sets the text to null.
                todoText?.let { it.text = dataItem.body?.trim() }
                // The style is reapplied on every bind because recycled views keep the previous
                // row's paint flags, colors and tint.
                updateCompletedStyle(helper, dataItem.completed)
            }


            1003 -> {
                if (darkMode) {
                    helper.setTextColor(
                        AppIds.title_textview,
                        ContextCompat.getColor(context, AppColors.text_dark_mode_todo)
                    )
                } else {
                    helper.setTextColor(
                        AppIds.title_textview,
                        ContextCompat.getColor(context, AppColors.text_light_mode_complete)
                    )
                }
            }
            1004 -> {
                val arrowImageView = helper.getView<ImageView>(AppIds.arrow_imageview)
                val countTextview = helper.getView<TextView>(AppIds.count_textview)
                // Counts over all of data; for example, three items with completed set to true
                // shows "(3)".
                countTextview.text = "(" + data.count { it.completed } + ")"
                // The footer is visible only when showCompleted is true and at least one item is
                // completed; every other case sets its height to 0.
                if (showCompleted) {
                    if (data.any { item -> item.completed }) {
                        helper.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        helper.itemView.layoutParams.height = 0
                    }
                } else {
                    helper.itemView.layoutParams.height = 0
                }

                TraceLog.log("::::complete" + helper.layoutPosition)
                if (darkMode) {
                    helper.setTextColor(
                        AppIds.memo_footer_title,
                        ContextCompat.getColor(context, AppColors.text_dark_mode_todo)
                    )
                    helper.setTextColor(
                        AppIds.count_textview,
                        ContextCompat.getColor(context, AppColors.text_dark_mode_todo)
                    )
                    // The arrow's background color is set, not its image tint, and it uses the
                    // complete color in both modes.
                    arrowImageView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            AppColors.text_dark_mode_complete
                        )
                    )
                } else {
                    helper.setTextColor(
                        AppIds.memo_footer_title,
                        ContextCompat.getColor(context, AppColors.text_light_mode_complete)
                    )
                    helper.setTextColor(
                        AppIds.count_textview,
                        ContextCompat.getColor(context, AppColors.text_light_mode_complete)
                    )
                    arrowImageView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            AppColors.text_light_mode_complete
                        )
                    )
                }
            }
        }
    }




    /**
     * 아래완료 헤더 위치의 아이템 업데이트
     */
    fun notifyCompleteItemChanged() {
        // Finds the first item of type 1004 in data and passes that data index straight to
        // notifyItemChanged, with no header offset.
        val pos = data.indexOfFirst { it.itemType == 1004 }
        notifyItemChanged(pos)
    }


}
