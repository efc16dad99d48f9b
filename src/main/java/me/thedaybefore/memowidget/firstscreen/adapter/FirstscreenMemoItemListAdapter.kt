package me.thedaybefore.memowidget.firstscreen.adapter

import D7.AppIds
import D7.AppLayouts
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.time.OffsetDateTime
import k7.AppDrawables
import k7.ColorRes
import k7.DimenRes
import me.thedaybefore.memowidget.core.data.GroupColorItem
import me.thedaybefore.memowidget.core.db.MemoTodoItem
import me.thedaybefore.memowidget.firstscreen.data.MemoGroupProviderItem
import q7.DateFormatter
import q7.RequestCodes
import u7.DisplaySettings
import u7.GroupColorRepository

/**
 * Takes the backing list and a dark-mode flag; darkMode is fixed for the adapter's life and picks
 * layouts, tints and colors in every bind.
 */
class FirstscreenMemoItemListAdapter
    (item: MutableList<MemoGroupProviderItem>, private val darkMode: Boolean) :
    BaseMultiItemQuickAdapter<MemoGroupProviderItem, BaseViewHolder>(item /*data*/) {

    // Group colors keyed by the item's groupColor string; null until the first convert call loads
    // them from the row's context, and loaded only that once here.
    private var groupColors: Map<String, GroupColorItem>? = null
    private var items: List<MemoGroupProviderItem>

    init {
        // 30000: memo item, 40000: todo item
        if (darkMode) {
            // The same two view-type codes are matched in convert's when on itemViewType, so each
            // layout's views must carry the ids read there.
            addItemType(30000, AppLayouts.memoItemDark)
            addItemType(40000, AppLayouts.todoGroupItemDark)
        } else {
            addItemType(30000, AppLayouts.memoItemLight)
            addItemType(40000, AppLayouts.todoGroupItemLight)
        }
        this.items = item
    }

    private fun bindTodoItem(row: View?, item: MemoTodoItem?, isShowCompletedTodo: Boolean) {
        if (row == null) {
            return
        }

        if (item == null) {
            row.visibility = View.GONE
            return
        }

        if (item.completed && !isShowCompletedTodo) {
            row.visibility = View.GONE
            return
        }

        // Rows are recycled, so visibility is set back to VISIBLE explicitly after an earlier bind
        // may have hidden it.
        row.visibility = View.VISIBLE

        val todoText = row.findViewById<TextView>(AppIds.todoText)
        applyTextStyle(todoText, item.body, item.completed)

        val todoCheck = row.findViewById<CheckBox>(AppIds.todoCheck)
        todoCheck.isChecked = item.completed
        // The checkbox tint uses the theme's normal text color whether or not the item is
        // completed.
        if (darkMode) {
            CompoundButtonCompat.setButtonTintList(todoCheck, ContextCompat.getColorStateList(context, ColorRes.normalTextDark))
        } else {
            CompoundButtonCompat.setButtonTintList(todoCheck, ContextCompat.getColorStateList(context, ColorRes.normalTextLight))
        }
        todoCheck.visibility = View.VISIBLE
    }

    // Binds each of the three rows to null, which sets all of them GONE.
    private fun hideTodoRows(holder: BaseViewHolder) {
        bindTodoItem(holder.getView(AppIds.todoRow1), null, false)
        bindTodoItem(holder.getView(AppIds.todoRow2), null, false)
        bindTodoItem(holder.getView(AppIds.todoRow3), null, false)
    }

    // Both branches change only the strike-through bit of paintFlags, so other flags survive. The
    // bit must be cleared for open items, or a row reused from a completed item would stay struck
    // through.
    private fun applyTextStyle(textView: TextView, text: String?, completed: Boolean) {
        textView.text = text
        if (completed) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        if (darkMode) {
            if (completed) {
                textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.completedTextDark))
            } else {
                textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.normalTextDark))
            }
        } else {
            if (completed) {
                textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.completedTextLight))
            } else {
                textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.normalTextLight))
            }
        }
    }


    override fun convert(holder: BaseViewHolder, item: MemoGroupProviderItem) {
        // Loaded lazily from the first bound row's context and kept afterwards.
        if (groupColors == null) {
            groupColors = GroupColorRepository.loadGroupColors(holder.itemView.context)
        }
        val displayMode = DisplaySettings.displayMode(holder.itemView.context)
        val textContent = holder.getView<TextView>(AppIds.contentText)
        val textTitle = holder.getView<TextView>(AppIds.titleText)
        val emptyView: View = holder.getView<TextView>(AppIds.emptyHint)

        val firstImg = item.getFirstImage(context)
        val imageView = holder.getView<ImageView>(AppIds.thumbnailImage)
        if (firstImg != null) {
            imageView.visibility = View.VISIBLE
            val radius = context.resources.getDimension(DimenRes.thumbnailCornerRadius).toInt()
            // Height and top margin are restored from dimens on every bind because the no-image
            // branch overwrites the same layout params.
            imageView.layoutParams.height = holder.itemView.context.resources.getDimension(DimenRes.thumbnailHeight).toInt()
            (imageView.layoutParams as RelativeLayout.LayoutParams).topMargin =
                holder.itemView.context.resources.getDimension(DimenRes.thumbnailTopMargin).toInt()
            val options = RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
            Glide.with(context).load(firstImg).apply(options).into(imageView)
        } else {
            // With no image the view collapses to height 1 with no top margin, and Glide's request
            // is cleared so a recycled row neither keeps nor later receives a previous item's
            // image.
            imageView.layoutParams.height = 1
            (imageView.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
            imageView.visibility = View.GONE
            Glide.with(context).clear(imageView)
        }
        val groupBar = holder.getView<View>(AppIds.groupBar)
        val todoCountText = holder.getView<TextView>(AppIds.todoCount)
        if (darkMode) {
            // Only dark mode styles the group bar. A non-empty groupColor found in the cache,
            // other than "default", tints the fill drawable via SRC_IN. A "default" key, a key
            // missing from the cache, or an empty or null groupColor all fall back to the default
            // bar drawable. Color.parseColor throws IllegalArgumentException for a string it
            // cannot parse.
            if (!TextUtils.isEmpty(item.groupColor)) {
                val groupColorItem = groupColors!![item.groupColor]
                if (groupColorItem != null) {
                    if (!"default".contentEquals(item.groupColor ?: "")) {
                        val groupColor = groupColorItem.getColor(false)
                        // The background is set before the filter so the tint applies to the fill
                        // drawable, not the previous one.
                        groupBar.setBackgroundResource(AppDrawables.groupBarFill)
                        groupBar.background.setColorFilter(
                            Color.parseColor(groupColor), PorterDuff.Mode.SRC_IN
                        )
                    } else { // 그룹없음 컬러는 default
                        groupBar.background.clearColorFilter()
                        groupBar.setBackgroundResource(AppDrawables.groupBarDefault)
                    }
                } else { // 색상이 없을 경우 deault
                    groupBar.background.clearColorFilter()
                    groupBar.setBackgroundResource(AppDrawables.groupBarDefault)
                }
            } else {
                groupBar.background?.clearColorFilter()
                groupBar.setBackgroundResource(AppDrawables.groupBarDefault)
            }
            todoCountText.background = ContextCompat.getDrawable(context, AppDrawables.countBadgeDark)
            todoCountText.setTextColor(ContextCompat.getColor(context, ColorRes.countTextDark))
        } else {
            // Light mode removes the card background and leaves the group bar as the layout
            // defines it.
            holder.getView<CardView>(AppIds.cardView).setBackgroundResource(0)

            todoCountText.background = ContextCompat.getDrawable(context, AppDrawables.countBadgeLight)
            todoCountText.setTextColor(ContextCompat.getColor(context, ColorRes.countTextLight))
        }
        textTitle.maxLines = getTitleMaxLines(item, displayMode)
        textContent.maxLines = getContentMaxLines(item, displayMode)

        // For a memo with only a body, the body takes the title slot and the content view is
        // hidden, since getContentText returns text only when both title and body exist.
        if (getTitleText(item) != null) {
            textTitle.text = getTitleText(item)?.trim()
            textTitle.visibility = View.VISIBLE
        } else {
            textTitle.visibility = View.GONE
        }
        if (getContentText(item) != null) {
            textContent.text = getContentText(item)?.trim()
            textContent.visibility = View.VISIBLE
        } else {
            textContent.visibility = View.GONE
        }
        when (holder.itemViewType) {
            30000 -> {
                holder.setVisible(AppIds.todoCount, false)
            }

            40000 -> {
                val todoItems = item.getMemoTodoItems()
                val todoCount = getTodoVisibleCount(item, displayMode)
                when (todoItems.size) {
                    1 -> {
                        bindTodoItem(holder.getView(AppIds.todoRow1), todoItems.getOrNull(0), item.isShowCompletedTodo)
                        bindTodoItem(holder.getView(AppIds.todoRow2), null, item.isShowCompletedTodo)
                        bindTodoItem(holder.getView(AppIds.todoRow3), null, item.isShowCompletedTodo)
                    }

                    2 -> {
                        bindTodoItem(holder.getView(AppIds.todoRow1), todoItems.getOrNull(0), item.isShowCompletedTodo)
                        bindTodoItem(holder.getView(AppIds.todoRow2), todoItems.getOrNull(1), item.isShowCompletedTodo)
                        bindTodoItem(holder.getView(AppIds.todoRow3), null, item.isShowCompletedTodo)
                    }

                    else -> {
                        bindTodoItem(holder.getView(AppIds.todoRow1), todoItems.getOrNull(0), item.isShowCompletedTodo)
                        bindTodoItem(holder.getView(AppIds.todoRow2), todoItems.getOrNull(1), item.isShowCompletedTodo)
                        bindTodoItem(holder.getView(AppIds.todoRow3), todoItems.getOrNull(2), item.isShowCompletedTodo)
                    }
                }

                when (todoCount) {
                    0 -> hideTodoRows(holder)
                    1 -> {
                        holder.getView<View>(AppIds.todoRow2).visibility = View.GONE
                        holder.getView<View>(AppIds.todoRow3).visibility = View.GONE
                    }

                    2 -> holder.getView<View>(AppIds.todoRow3).visibility = View.GONE
                }

                // The badge reads completed over all from the item's display counts, so 2 of 5
                // gives "2/5".
                val todoCountStr = item.getDisplayCompletedTodoCount().toString() + "/" + item.getDisplayAllTodoCount()
                holder.setVisible(AppIds.todoCount, true)
                holder.setText(AppIds.todoCount, todoCountStr)
            }
        }
        if (!item.isTitleExist && !item.isBodyExist) {
            emptyView.visibility = View.VISIBLE

            if (item.isTodoType) {
                hideTodoRows(holder)
            }

        } else {
            emptyView.visibility = View.GONE
        }

        if (item.updatedTime != null) {
            // Expects an ISO-8601 date-time with offset, or parse throws DateTimeParseException;
            // toLocalDateTime keeps the wall-clock time in the stored offset rather than
            // converting to the device zone.
            val saveTime = OffsetDateTime.parse(item.updatedTime)
            val localDateTime = saveTime.toLocalDateTime()
            holder.setText(AppIds.updatedTime, DateFormatter.format(localDateTime))
        } else {
            // Cleared explicitly so a recycled row does not keep the previous item's time.
            holder.setText(AppIds.updatedTime, "")
        }
    }

    // Content line limit by display mode: in both row types the with-title limit applies only when
    // title and body both exist, otherwise the single-line value; any other mode uses
    // defaultLines.
    fun getContentMaxLines(dbMemoData: MemoGroupProviderItem, displayMode: Int): Int {
        return if (displayMode == RequestCodes.rowTypeOne()) {
            if (dbMemoData.isTitleExist && dbMemoData.isBodyExist) {
                RequestCodes.contentLinesWithTitle()
            } else {
                RequestCodes.singleLine()
            }
        } else if (displayMode == RequestCodes.rowTypeTwo()) {
            if (dbMemoData.isTitleExist && dbMemoData.isBodyExist) {
                RequestCodes.contentLinesWithTitleTwo()
            } else {
                RequestCodes.singleLineTwo()
            }
        } else {
            RequestCodes.defaultLines()
        }
    }

    // Content is shown only alongside a title; otherwise getTitleText decides what text appears.
    fun getContentText(dbMemoData: MemoGroupProviderItem): String? {
        return if (dbMemoData.isBodyExist && dbMemoData.isTitleExist) {
            dbMemoData.content
        } else {
            null
        }
    }

    // Same decision table as getContentMaxLines, but with the title-side limits.
    fun getTitleMaxLines(dbMemoData: MemoGroupProviderItem, displayMode: Int): Int {
        return if (displayMode == RequestCodes.rowTypeOne()) {
            if (dbMemoData.isTitleExist && dbMemoData.isBodyExist) {
                RequestCodes.titleLinesWithContent()
            } else {
                RequestCodes.singleLine()
            }
        } else if (displayMode == RequestCodes.rowTypeTwo()) {
            if (dbMemoData.isTitleExist && dbMemoData.isBodyExist) {
                RequestCodes.titleLinesWithContentTwo()
            } else {
                RequestCodes.singleLineTwo()
            }
        } else {
            RequestCodes.defaultLines()
        }
    }

    fun getTitleText(dbMemoData: MemoGroupProviderItem): String? {
        if (dbMemoData.isTitleExist) {
            return dbMemoData.title
        }
        return if (!dbMemoData.isTitleExist && dbMemoData.isBodyExist && !dbMemoData.isTodoType) {
            dbMemoData.content
        } else null
    }

    fun getTodoVisibleCount(dbMemoData: MemoGroupProviderItem, displayMode: Int): Int {
        return if (displayMode == RequestCodes.rowTypeOne()) {
            if (dbMemoData.isTitleExist) {
                2
            } else {
                3
            }
        } else if (displayMode == RequestCodes.rowTypeTwo()) {
            if (dbMemoData.isTitleExist) {
                3
            } else {
                3
            }
        } else {
            if (dbMemoData.isTitleExist) {
                0
            } else {
                RequestCodes.defaultLines()
            }
        }
    }

}
