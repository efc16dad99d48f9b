package com.alvefen.memowidget.firstscreen.adapter

import android.graphics.Paint
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.data.MemoTodoDisplayItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import unnamed.AppLogger
import unnamed.DebugLog
import unnamed.IntHolder

/**
 * isDarkTheme picks between two color sets for every row type. showCompleted decides whether
 * completed rows and the separator take their normal height or collapse to zero.
 */
class FirstscreenTodoSeparateCompleteAdapter(
    private var items: MutableList<MemoTodoDisplayItem>,
    private val isDarkTheme: Boolean,
    private val showCompleted: Boolean) :
    BaseMultiItemQuickAdapter<MemoTodoDisplayItem, BaseViewHolder>(items), DraggableModule {

    /**
     * Replay is zero, and one extra buffer slot lets tryEmit from the click listener succeed
     * without suspending. If a collector has not yet taken the previous event, tryEmit returns
     * false and the new event is dropped. With no collector, events are lost.
     */
    private val completeEvents = MutableSharedFlow<CompleteEvent>(extraBufferCapacity = 1)
    val completeEventFlow: SharedFlow<CompleteEvent> = completeEvents.asSharedFlow()

    init {
        // Both body types inflate the same layout; only the bound completed state differs.
        addItemType(TODO_BODY, layoutResId = R.layout.firstscreen_todo_body_item)
        addItemType(TODO_BODY_COMPLETE, layoutResId = R.layout.firstscreen_todo_body_item)

        addItemType(TODO_HITORY_DATE, layoutResId = R.layout.firstscreen_todo_header_item)
        addItemType(TODO_SEPARATE_COMPLETE, layoutResId = R.layout.firstscreen_todo_separate_complete_item)
    }

    override fun convert(holder: BaseViewHolder, item: MemoTodoDisplayItem) {
        AppLogger.log(":::convertCount${holder.layoutPosition}")
        // The checkbox listener captures this mutable holder, so the click handler can overwrite
        // it with the position at tap time after the row has moved.
        val positionHolder = IntHolder()
        // Layout position counts header views, so subtracting headerLayoutCount gives the index
        // into data. For example, layout position 3 with one header is data[2].
        positionHolder.value = holder.layoutPosition - headerLayoutCount
        when (holder.itemViewType) {
            TODO_BODY, TODO_BODY_COMPLETE -> {
                val txtHistoryContent = holder.getView<TextView>(R.id.txt_history_content)
                val todoItem = data[positionHolder.value]

                holder.getView<CheckBox>(R.id.check_confirm).isChecked = item.completed
                if (item.completed) {
                    txtHistoryContent.isEnabled = false
                    if (!showCompleted) {
                        // A zero height collapses the completed row while it stays in data, so
                        // indices and moves are unaffected.
                        holder.itemView.layoutParams.height = 0
                    } else {
                        holder.itemView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    txtHistoryContent.isEnabled = true
                    holder.itemView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                }

                holder.getView<CheckBox>(R.id.check_confirm).apply {
                    isChecked = todoItem.completed
                    // A click listener fires only on user taps, not on the isChecked assignments
                    // made during binding, so rebinding emits no events.
                    setOnClickListener {
                        onCompleteCheckChanged(positionHolder, holder, this@FirstscreenTodoSeparateCompleteAdapter, it)
                    }
                }

                txtHistoryContent?.text =
                    todoItem.body?.trim()
                // Every branch of the style method sets strike-through and both colors, so a
                // recycled view never keeps the previous row's look.
                applyCompletedStyle(holder, todoItem.completed)
            }

            TODO_HITORY_DATE -> {
                if (isDarkTheme) {
                    holder.setTextColor(R.id.txt_date,
                        ContextCompat.getColor(context, R.color.key_area_text_color))
                } else {
                    holder.setTextColor(R.id.txt_date, ContextCompat.getColor(context, R.color.white))
                }
            }

            TODO_SEPARATE_COMPLETE -> {
                val imgSpeapate = holder.getView<ImageView>(R.id.img_separate)
                val txtCount = holder.getView<TextView>(R.id.txt_complete_count)
                // The count runs over all of data, so the label, for example "(3)", is the total
                // number of completed items wherever they sit.
                val count = data.count { it.completed }

                txtCount.text = "(" + count.toString() + ")"

                // The separator is visible only when completed rows are shown and at least one
                // exists. Otherwise it collapses to zero height.
                if (showCompleted) {
                    val newList = data.filter { it.completed }
                    if (newList.size > 0) {
                        holder.itemView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        holder.itemView.layoutParams.height = 0
                    }
                } else {
                    holder.itemView.layoutParams.height = 0
                }
                AppLogger.log("::::complete${holder.layoutPosition}")
                if (isDarkTheme) {
                    holder.setTextColor(R.id.txt_previous_todo_text,
                        ContextCompat.getColor(context, R.color.key_area_text_color))
                    holder.setTextColor(R.id.txt_complete_count,
                        ContextCompat.getColor(context, R.color.key_area_text_color))
                    imgSpeapate.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.light_theme_todo_row_content_complete_text_color))
                } else {
                    holder.setTextColor(R.id.txt_previous_todo_text,
                        ContextCompat.getColor(context, R.color.white))
                    holder.setTextColor(R.id.txt_complete_count,
                        ContextCompat.getColor(context, R.color.white))
                    imgSpeapate.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.white))
                }

            }

        }
    }

    /**
     * Sets strike-through plus the text and checkbox tint for one row from the theme and the
     * completed flag.
     */
    private fun applyCompletedStyle(holder: BaseViewHolder, completed: Boolean) {
        val txtHistoryContent = holder.getView<TextView>(R.id.txt_history_content)
        val checkConfirm = holder.getView<CheckBox>(R.id.check_confirm)

        if (completed) {
            // OR adds the strike-through bit and keeps the other paint flags.
            txtHistoryContent?.paintFlags = (txtHistoryContent?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // AND with the inverted bit clears only strike-through.
            txtHistoryContent?.paintFlags = (txtHistoryContent?.paintFlags ?: 0) and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        if (isDarkTheme) {
            if (completed) {
                txtHistoryContent?.setTextColor(ContextCompat.getColor(txtHistoryContent.context,
                    R.color.light_theme_todo_row_content_complete_text_color))
                CompoundButtonCompat.setButtonTintList(checkConfirm,
                    ContextCompat.getColorStateList(context, R.color.light_theme_todo_row_content_complete_text_color))
            } else {
                txtHistoryContent?.setTextColor(ContextCompat.getColor(txtHistoryContent.context,
                    R.color.key_area_text_color))
                CompoundButtonCompat.setButtonTintList(checkConfirm,
                    ContextCompat.getColorStateList(context, R.color.key_area_text_color))
            }
        } else {
            if (completed) {
                txtHistoryContent?.setTextColor(ContextCompat.getColor(txtHistoryContent.context,
                    R.color.white))
                CompoundButtonCompat.setButtonTintList(checkConfirm,
                    ContextCompat.getColorStateList(context, R.color.white))
            } else {
                txtHistoryContent?.setTextColor(ContextCompat.getColor(txtHistoryContent.context,
                    R.color.txt_history_content_text_color))
                CompoundButtonCompat.setButtonTintList(checkConfirm,
                    ContextCompat.getColorStateList(context, R.color.txt_history_content_text_color))
            }
        }
    }

    /**
     * Rebinds only the separator row so its count and visibility reflect the current completed
     * totals.
     */
    fun notifySeparatorChanged() {
        val position = data.indexOfFirst { it.itemType == TODO_SEPARATE_COMPLETE }
        notifyItemChanged(position)
    }

    // A completed item goes right below the completed separator, an uncompleted one right above it.
    fun moveItemAcrossSeparator(position: Int, completed: Boolean) {
        // An out-of-range position is ignored.
        val item = data.getOrNull(position) ?: return
        if (completed) {
            // The item is removed before the separator is searched, so completeIndex is measured
            // in the shortened list. Example: from [A, B, SEP, C], completing A at 0 leaves [B,
            // SEP, C] with completeIndex 1. Inserting at 2 gives [B, SEP, A, C] and
            // notifyItemMoved(0, 2).
            data.remove(item)
            val completeIndex = data.indexOfFirst { it.itemType == TODO_SEPARATE_COMPLETE }
            val insertIndex = completeIndex + 1
            data.add(insertIndex, item)
            notifyItemMoved(position, insertIndex)
        } else {
            // Inserting at the separator's own index pushes the separator down by one. Example:
            // from [A, SEP, C], uncompleting C at 2 leaves [A, SEP] with completeIndex 1. The
            // result is [A, C, SEP] and notifyItemMoved(2, 1).
            data.remove(item)
            val completeIndex = data.indexOfFirst { it.itemType == TODO_SEPARATE_COMPLETE }
            data.add(completeIndex, item)
            notifyItemMoved(position, completeIndex)

        }
        // The move changes which rows are completed, so the separator is rebound afterwards.
        notifySeparatorChanged()
    }

    /**
     * These view type ids are matched against holder.itemViewType in convert.
     */
    private companion object {
        const val TODO_BODY = 1001
        const val TODO_BODY_COMPLETE = 1002
        const val TODO_HITORY_DATE = 1003
        const val TODO_SEPARATE_COMPLETE = 1004

        // Stores the tapped checkbox state in the item, restyles the row and emits a change event.
        fun onCompleteCheckChanged(
            positionHolder: IntHolder,
            holder: BaseViewHolder,
            adapter: FirstscreenTodoSeparateCompleteAdapter,
            view: View) {
            // The position is recomputed at tap time and overwrites the value captured at bind
            // time, because drags or moves may have shifted the row.
            positionHolder.value = holder.layoutPosition - adapter.headerLayoutCount
            val checked = (view as CheckBox).isChecked
            val todoItem = adapter.data[positionHolder.value]

            todoItem.completed = checked
            adapter.applyCompletedStyle(holder, checked)
            DebugLog.log("TAG", "::::checked" + positionHolder.value + "__" + checked)
            // The event carries holder.layoutPosition, which includes header views, not the data
            // index used above. Whether it is delivered depends on the flow's single buffer slot.
            adapter.completeEvents.tryEmit(CompleteEvent.CompleteChanged(holder.layoutPosition, checked))

        }

    }

}
