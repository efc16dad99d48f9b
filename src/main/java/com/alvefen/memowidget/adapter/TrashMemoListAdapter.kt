package com.alvefen.memowidget.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alvefen.memowidget.R
import com.alvefen.memowidget.OnTodoAddListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.ArrayList

import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.core.db.MemoTodoItem
import unnamed.GroupColorRepository
import unnamed.DeviceChecks
import unnamed.AppUtils
import unnamed.DateFormatter

/**
 * Each row is a DbMemoGroupData whose dbMemoData is assumed non-null, since every bind reads it
 * with !!; dbGroupData may be null.
 */
class TrashMemoListAdapter(
    data: MutableList<DbMemoGroupData>, listener: OnTodoAddListener?
) : BaseMultiItemQuickAdapter<DbMemoGroupData, BaseViewHolder>(data) {

    /**
     * group color items by group color id, loaded on first bind
     */
    private var groupColors: Map<String, GroupColorItem>? = null

    /**
     * The two view type values must match the branches in convert's when, or a row inflates one
     * layout and is filled by the wrong branch.
     */
    init {
        // 30000: note item, 40000: todo item
        addItemType(30000, R.layout.inflate_list_type_memo)
        addItemType(40000, R.layout.inflate_list_type_todo)
    }

    /**
     * Starts as the constructor argument and can only be reassigned inside the adapter; the click
     * handler reads it at click time, not at bind time.
     */
    var listener: OnTodoAddListener? = listener
        private set

    /**
     * bind todo item
     *
     * @param viewTodo    view
     * @param memoTodoItem todoItem
     */
    private fun bindTodoItem(viewTodo: View, memoTodoItem: MemoTodoItem) {
        val textTodo = viewTodo.findViewById<TextView>(R.id.textViewTodoBody)
        // Text and strike-through are set before the checkbox, so a recycled row never keeps the
        // styling of a previous item.
        setTodoText(textTodo, memoTodoItem.body, memoTodoItem.completed)

        val checkboxTodo = viewTodo.findViewById<CheckBox>(R.id.checkboxTodoCompleted)
        checkboxTodo.isChecked = memoTodoItem.completed
        if (memoTodoItem.isTitleItem) {
            checkboxTodo.visibility = View.GONE
        } else {
            checkboxTodo.visibility = View.VISIBLE
        }
    }

    /**
     * Todo
     * update text view text
     *
     * @param todoTextView todoTextView
     * @param todoBodyText todoBodyText
     * @param boolFinished boolFinished
     */
    private fun setTodoText(todoTextView: TextView, todoBodyText: String?, boolFinished: Boolean) {

        todoTextView.text = todoBodyText
        // The strike-through flag is added with or and removed with and-inverse, so other paint
        // flags on the view survive; both branches are needed because recycled views keep flags
        // from earlier binds.
        if (boolFinished) {

            todoTextView.paintFlags = todoTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            todoTextView.setTextColor(ContextCompat.getColor(todoTextView.context, R.color.colorTextSecondary))

        } else {

            todoTextView.paintFlags = todoTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            todoTextView.setTextColor(todoTextView.context.resources.getColorStateList(R.color.selector_color_todo))
        }
    }

    override fun convert(helper: BaseViewHolder, dbMemoGroupData: DbMemoGroupData) {
        // A null itemView ends the bind with the row left as it was.
        val itemView = helper.itemView ?: return
        // Cached for the adapter's lifetime, so group color changes made after the first bind are
        // not picked up; if the repository returns null, the next bind tries again.
        if (groupColors == null) { groupColors = GroupColorRepository.getGroupColors(itemView.context) }
        //////////////////////
        // IMAGE PART START //
        //////////////////////
        val memoContent = dbMemoGroupData.dbMemoData!!.memoContent

        val viewImage = helper.getView<ImageView>(R.id.imageViewMemoImage)
        // A null or empty imagePath both count as no image.
        if (!TextUtils.isEmpty(dbMemoGroupData.dbMemoData!!.imagePath)) { // have image
            // The stored path is relative and is joined to the app files directory, e.g. "a.jpg"
            // becomes "<filesDir>/a.jpg".
            var imagePath = AppUtils.getFilesDirectory(helper.itemView.context).absolutePath + "/" + dbMemoGroupData.dbMemoData!!.imagePath

            viewImage.layoutParams.height =
                helper.itemView.context.resources.getDimension(R.dimen.memo_list_image_height).toInt()
            (viewImage.layoutParams as RelativeLayout.LayoutParams)
                .topMargin = helper.itemView.context.resources.getDimension(R.dimen.keyline_padding_small).toInt()

            Glide.with(helper.itemView).load(imagePath)
                .centerCrop().into(viewImage)
        }else{
            // Without an image, the view shrinks to 1 pixel high with no top margin, and
            // Glide.clear cancels any pending load and drops the bitmap a recycled row may still
            // show.
            viewImage.layoutParams.height = 1
            (viewImage.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
            Glide.with(helper.itemView).clear(viewImage)

        }
        //////////////////////
        // IMAGE PART END   //
        //////////////////////

        val viewContent = helper.getView<View>(R.id.content)

        // The plain round background is used in three cases: no group, a color id missing from the
        // map, or the id "default".
        if (dbMemoGroupData.dbGroupData != null) {
            val groupColorItem = groupColors!![dbMemoGroupData.dbGroupData!!.groupColorId]
            if (groupColorItem != null) {
                val colorId = dbMemoGroupData.dbGroupData!!.groupColorId
                if ("default".contentEquals(colorId)) {
                    viewContent.background.clearColorFilter()
                    viewContent.setBackgroundResource(R.drawable.round_group_color)
                } else {
                    // The color string depends on dark mode; Color.parseColor throws
                    // IllegalArgumentException if the string is not a valid color.
                    val colorString = groupColorItem.getColor(AppUtils.isDarkMode(itemView.context))
                    viewContent.setBackgroundResource(R.drawable.round_group_color_tint)
                    // SRC_IN recolors only the drawable's opaque pixels, so the rounded shape
                    // keeps its outline but takes the group color.
                    viewContent.background.setColorFilter(
                        Color.parseColor(colorString),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                viewContent.background.clearColorFilter()
                viewContent.setBackgroundResource(R.drawable.round_group_color)
            }
        } else {
            viewContent.background.clearColorFilter()
            viewContent.setBackgroundResource(R.drawable.round_group_color)
        }

        ////////////////////////
        // CONTENT PART START //
        ///////////////////////
        val textViewContent = helper.getView<TextView>(R.id.contents)
        val itemViewType = helper.itemViewType
        when (itemViewType) {
            30000 -> {
                helper.setText(R.id.contents, memoContent)
                textViewContent.visibility = View.VISIBLE
                // Tablets show up to 6 lines of note text and phones up to 3.
                if (DeviceChecks.isTablet()) {
                    textViewContent.maxLines = 6
                } else {
                    textViewContent.maxLines = 3
                }
            }
            40000 -> {
                textViewContent.visibility = View.GONE

                var memoTodoItems = dbMemoGroupData.dbMemoData!!.getMemoTodoItems()

                if (!TextUtils.isEmpty(dbMemoGroupData.dbMemoData!!.memoTitle)) {
                    if (memoTodoItems == null) {
                        memoTodoItems = ArrayList()
                    }
                    val titleItem = MemoTodoItem(false, dbMemoGroupData.dbMemoData!!.memoTitle!!)
                    titleItem.isTitleItem = true
                    memoTodoItems.add(0, titleItem)

                }

                if (memoTodoItems != null) {
                    when (memoTodoItems.size) {
                        0, 1 -> {
                            helper.getView<View>(R.id.includeTodo0).visibility = View.VISIBLE
                            helper.getView<View>(R.id.includeTodo1).visibility = View.GONE
                            helper.getView<View>(R.id.includeTodo2).visibility = View.GONE

                            if (memoTodoItems.size > 0) {
                                bindTodoItem(
                                    helper.getView<View>(R.id.includeTodo0),
                                    memoTodoItems[0]
                                )
                            } else {
                                bindTodoItem(helper.getView<View>(R.id.includeTodo0), MemoTodoItem(false, ""))
                            }
                        }
                        2 -> {
                            helper.getView<View>(R.id.includeTodo0).visibility = View.VISIBLE
                            helper.getView<View>(R.id.includeTodo1).visibility = View.VISIBLE
                            helper.getView<View>(R.id.includeTodo2).visibility = View.GONE

                            bindTodoItem(helper.getView<View>(R.id.includeTodo0), memoTodoItems[0])
                            bindTodoItem(helper.getView<View>(R.id.includeTodo1), memoTodoItems[1])

                        }
                        else -> {
                            helper.getView<View>(R.id.includeTodo0).visibility = View.VISIBLE
                            helper.getView<View>(R.id.includeTodo1).visibility = View.VISIBLE
                            helper.getView<View>(R.id.includeTodo2).visibility = View.VISIBLE

                            bindTodoItem(helper.getView<View>(R.id.includeTodo0), memoTodoItems[0])
                            bindTodoItem(helper.getView<View>(R.id.includeTodo1), memoTodoItems[1])
                            bindTodoItem(helper.getView<View>(R.id.includeTodo2), memoTodoItems[2])
                        }
                    }

                    if (memoTodoItems.size > 3) {
                        helper.getView<View>(R.id.textViewTodoMore).visibility = View.VISIBLE
                    } else {
                        helper.getView<View>(R.id.textViewTodoMore).visibility = View.GONE
                    }
                }
            }
        }

        // A null updatedTime shows an empty date rather than throwing.
        val memoLastModified: String
        if (dbMemoGroupData.dbMemoData!!.updatedTime != null) {
            memoLastModified = DateFormatter.INSTANCE.formatLocalDateTime(dbMemoGroupData.dbMemoData!!.updatedTime.toLocalDateTime())
        } else {
            memoLastModified = ""
        }

        helper.setText(R.id.memo_info_date, memoLastModified)

        // helper.layoutPosition is read when the click happens, so the position stays correct even
        // if rows moved after binding.
        helper.getView<View>(R.id.relativeLayoutAddTodo).setOnClickListener {
            if (listener != null) {
                listener?.onTodoAdd(helper.layoutPosition)
            }
        }
    }
}
