package com.alvefen.memowidget.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.data.MainListSection
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.time.ZoneId
import java.time.ZoneOffset
import unnamed.AppUtils
import unnamed.ColorRes
import com.bumptech.glide.load.DataSource
import unnamed.DateFormatter
import unnamed.DimenRes
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.DrawableRes
import unnamed.LayoutRes
import unnamed.MemoItemListener
import unnamed.MemoLayoutConfig
import unnamed.MissingImageUploadQueue
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.StringRes
import unnamed.StringUtils2
import com.bumptech.glide.request.target.Target
import unnamed.ViewIds

/**
 * Headers use MAIN_MEMO_HEADER and memo rows use MAIN_MEMO_ITEM. The base adapter picks between
 * them from each section's isHeader flag.
 */
class MainMemoListAdapter(
    sections: List<MainListSection>,
    groupColors: Map<String, GroupColorItem>?,
    private val itemListener: MemoItemListener?,//RecyclerView item 리스너
    private val hasHeader: Boolean,//haeder 여부....밖에서는 position 고려 0부터 시작해서
    var layoutType: Int//layout 형태
) :
    BaseSectionQuickAdapter<MainListSection, BaseViewHolder>(
        LayoutRes.MAIN_MEMO_ITEM,
        LayoutRes.MAIN_MEMO_HEADER,
        sections
    ), DraggableModule {

    private var sections = sections//list
    /**
     * Maps a group color id to its color item. It must be non-null whenever a memo with group data
     * is bound in the large or medium layout, because convert dereferences it with !! there.
     */
    private var groupColors = groupColors//색상애 대한 group data item
    /**
     * Read by convert to show the check icon and to decide whether a tap toggles selection or
     * opens the memo. Changed only through setSelectionMode.
     */
    var isSelectionMode = false//선택 모드 여부
        private set
    /**
     * When true, convert shows the drag handle and the check container on every memo, whatever its
     * selection state.
     */
    private var isShowCheckAll: Boolean = false//전체 선택 여부

    /**
     * The height is forced from a dimension on every bind. A title header shows the title text,
     * and any other header type shows only the plain view.
     */
    override fun convertHeader(helper: BaseViewHolder, item: MainListSection) {
        helper.itemView.layoutParams.height =
            context.resources.getDimension(DimenRes.HEADER_HEIGHT).toInt()

        if (item.headerType == MainListSection.HEADER_TYPE_TITLE) {
            helper.setVisible(ViewIds.HEADER_TITLE_TEXT, true)
            helper.setVisible(ViewIds.HEADER_PLAIN, false)
            helper.setText(ViewIds.HEADER_TITLE_TEXT, StringRes.HEADER_TITLE)
        } else {
            helper.setVisible(ViewIds.HEADER_TITLE_TEXT, false)
            helper.setVisible(ViewIds.HEADER_PLAIN, true)
        }

    }

    /**
     * Headers get nothing here because convertHeader draws them. Views are reset on each bind,
     * since holders are recycled between memos.
     */
    override fun convert(helper: BaseViewHolder, item: MainListSection) {
        if (item.isHeader) {

        } else {
            val data = getMemoData(item)
            val groupData = getGroupData(item)

            val memoItemRoot = helper.getView<View>(ViewIds.MEMO_ITEM_ROOT)
            val card = helper.getView<CardView>(ViewIds.MEMO_CARD)
            val checkContainer = helper.getView<ImageView>(ViewIds.CHECK_CONTAINER)
            val checkIcon = helper.getView<ImageView>(ViewIds.CHECK_ICON)
            val thumbnail = helper.getView<ImageView>(ViewIds.THUMBNAIL)
            val contentLayout = helper.getView<LinearLayout>(ViewIds.CONTENT_LAYOUT)
            val tvBody = helper.getView<TextView>(ViewIds.BODY_TEXT)
            val tvTitle = helper.getView<TextView>(ViewIds.TITLE_TEXT)
            val tvImageBadge = helper.getView<TextView>(ViewIds.IMAGE_BADGE)
            val tvEmpty = helper.getView<TextView>(ViewIds.EMPTY_TEXT)

            // Returns before any view is touched, so a holder bound without memo data keeps what
            // it showed for its previous memo.
            if (null == data) return
            checkIcon.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            // The drag handle follows isShowCheckAll, not isSelectionMode.
            helper.getView<View>(ViewIds.dragHandle).visibility = if (isShowCheckAll) View.VISIBLE else View.GONE

            val cardElevation = context.resources.getDimension(DimenRes.CARD_ELEVATION)
            val cardCornerRadius = context.resources.getDimension(DimenRes.CARD_RADIUS).toInt()
            val cardMargin = context.resources.getDimension(DimenRes.CARD_MARGIN).toInt()

            // The margins are written straight into this object by setItemMargins in the layout
            // branches below.
            val params = card.layoutParams as ViewGroup.MarginLayoutParams
            // Reset first, because only the plain branch turns the image badge back on.
            tvImageBadge.visibility = View.GONE

            // Large and medium share the rounded card style, and plain is flat. Any other
            // layoutType matches no branch and leaves these views as they were last bound.
            when (layoutType) {
                MemoLayoutConfig.largeLayout(), MemoLayoutConfig.mediumLayout() -> {
                    card.radius = cardCornerRadius.toFloat()
                    contentLayout.minimumHeight =
                        context.resources.getDimension(DimenRes.CARD_MIN_HEIGHT).toInt()
                    setItemMargins(params, cardMargin, cardMargin, cardMargin, cardMargin)
                    checkContainer.setBackgroundResource(DrawableRes.ITEM_BG_ROUNDED)

                    if (groupData != null) {
                        // A memo whose group color id is "default", or has no entry in the map,
                        // gets the untinted default background.
                        val colorItem = groupColors!![groupData.groupColorId]
                        if (colorItem != null && !StringUtils2.isEqual(
                                "default",
                                groupData.groupColorId
                            )
                        ) {
                            // The stored color string is resolved for the current dark or light
                            // mode. Color.parseColor then throws IllegalArgumentException if that
                            // string is not a valid color.
                            val resolvedColor = colorItem.getColor(
                                AppUtils.isDarkMode(
                                    memoItemRoot.context
                                )
                            )
                            memoItemRoot.setBackgroundResource(DrawableRes.GROUP_TINT_BG)
                            // SRC_IN keeps the shape of the drawable and fills it entirely with
                            // the group color.
                            memoItemRoot.background.setColorFilter(
                                Color.parseColor(resolvedColor),
                                PorterDuff.Mode.SRC_IN
                            )
                        } else {
                            memoItemRoot.setBackgroundResource(DrawableRes.GROUP_DEFAULT_BG)
                            memoItemRoot.background.clearColorFilter()
                        }
                    } else {
                        memoItemRoot.setBackgroundResource(DrawableRes.GROUP_DEFAULT_BG)
                        memoItemRoot.background.clearColorFilter()
                    }

                    // With no image, the thumbnail is hidden and Glide's request on it is cleared.
                    // A recycled view then cannot show, or later receive, an earlier memo's image.
                    val imageUrl = data.getFirstImage(context)
                    if (null != imageUrl) {
                        thumbnail.visibility = View.VISIBLE
                        // The rounding radius for the thumbnail comes from the card margin
                        // dimension, not from CARD_RADIUS.
                        val cornerRadius =
                            context.resources.getDimension(DimenRes.CARD_MARGIN).toInt()
                        // lock() makes the options read-only, so the same instance can be applied
                        // to both the primary and the fallback request.
                        val requestOptions = RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(cornerRadius)
                        ).lock() as RequestOptions

                        val imageRequest = Glide.with(memoItemRoot.context)
                            .load(imageUrl)
                            .apply(requestOptions)

                        // The first file's path is captured here for the failure callback below.
                        // It may be null when the memo has no files.
                        val fileData = data.getFiles().firstOrNull()
                        val filePath = fileData?.filePath
                        val localFallbackPath = data.getFirstImageLocalFallbackPath(context)
                        // The error request and the failure listener are attached only when a
                        // local fallback path exists. Without one, a failed load is not queued
                        // anywhere.
                        if (null != localFallbackPath) {
                            imageRequest.error(
                                Glide.with(memoItemRoot.context).load(localFallbackPath)
                                    .apply(requestOptions)
                            )
                                .listener(object : RequestListener<Drawable> {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false lets Glide put the drawable into the
                                        // target as usual.
                                        return false
                                    }

                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // The path captured above is queued with
                                        // MissingImageUploadQueue. Returning false keeps Glide's
                                        // normal failure handling, including the error request.
                                        MissingImageUploadQueue.enqueue(
                                            context,
                                            filePath
                                        )
                                        return false
                                    }
                                })
                        }

                        // Starting the load into the thumbnail is what runs the error builder and
                        // listener added above.
                        imageRequest.into(thumbnail)

                    } else {
                        thumbnail.visibility = View.GONE
                        Glide.with(memoItemRoot.context).clear(thumbnail)
                    }

                }

                MemoLayoutConfig.plainLayout() -> {
                    thumbnail.visibility = View.GONE
                    card.radius = 0f
                    // Plain rows sit edge to edge, with 1 px above and below. The thumbnail is
                    // replaced by a text badge whenever the memo has an image.
                    setItemMargins(params, 0, 1, 0, 1)
                    checkContainer.setBackgroundResource(DrawableRes.ITEM_BG_COMPACT)
                    contentLayout.minimumHeight = 0
                    memoItemRoot.setBackgroundColor(
                        ContextCompat.getColor(context, ColorRes.BACKGROUND_PLAIN)
                    )
                    if (data.getFirstImage(context) != null) {
                        tvImageBadge.visibility = View.VISIBLE
                    } else {
                        tvImageBadge.visibility = View.GONE
                    }
                }
            }

            // This runs after the layout branches, so removing the background here overrides the
            // one they set. With check-all on, every memo shows its check container.
            if (isShowCheckAll) {
                checkContainer.visibility = View.VISIBLE
                checkContainer.setBackgroundResource(0)
            } else {
                // Selection is read from the section's group object, the same one the click
                // handler and setSelectionMode change.
                val group = item.dbMemoGroupData
                if (null != group && group.isSelected == true) {
                    checkContainer.visibility = View.VISIBLE
                    checkIcon.setImageResource(DrawableRes.CHECKBOX_CHECKED)
                } else {
                    checkContainer.visibility = View.GONE
                    checkIcon.setImageResource(DrawableRes.CHECKBOX_UNCHECKED)
                }
            }

            tvTitle.setMaxLines(getTitleMaxLines(data, layoutType))
            tvBody.setMaxLines(getBodyMaxLines(data, layoutType))

            // The title is trimmed and capped at 100 characters. For example, a 150-character
            // title shows its first 100, and a 100-character title is shown whole.
            if (getTitleText(data) != null) {
                val str = getTitleText(data)
                if (null != str) {
                    val trimmed = StringUtils2.trim(str).toString()
                    if (null != trimmed) {
                        try {
                            tvTitle.text =
                                if (trimmed.length >= 100) trimmed.substring(0, 100) else trimmed
                        } catch (e: Exception) {
                            tvTitle.text = trimmed
                        }
                    }
                }
                tvTitle.visibility = View.VISIBLE
            } else {
                tvTitle.visibility = View.GONE
            }

            // The body text is set only when getTextMemoContent returns something, which needs
            // both a title and a body on a text memo.
            if (getTextMemoContent(data) != null) {
                val str = getTextMemoContent(data)
                if (null != str) {
                    val trimmed = StringUtils2.trim(str).toString()
                    if (null != trimmed) {
                        try {
                            tvBody.text =
                                if (trimmed.length >= 100) trimmed.substring(0, 100) else trimmed
                        } catch (e: Exception) {
                            tvBody.text = trimmed
                        }
                    }
                }
                tvBody.visibility = View.VISIBLE
            } else {
                tvBody.visibility = View.GONE
            }

            if (layoutType == MemoLayoutConfig.plainLayout()
                || data.shouldDisplayAsTodoList()
                || !data.isBodyExist
                || !data.isTitleExist
            ) {
                tvBody.visibility = View.GONE
            }

            if (data.shouldDisplayAsTodoList()) {
                val todoItems = data.getMemoTodoItems()
                val todoRowMode = getTodoRowMode(data, layoutType)
                when (todoItems.size) {
                    1 -> {
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_1),
                            todoItems.getOrNull(0),
                            data.isShowCompletedTodo
                        )
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_2),
                            null,
                            data.isShowCompletedTodo
                        )
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_3),
                            null,
                            data.isShowCompletedTodo
                        )
                    }

                    2 -> {
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_1),
                            todoItems.getOrNull(0),
                            data.isShowCompletedTodo
                        )
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_2),
                            todoItems.getOrNull(1),
                            data.isShowCompletedTodo
                        )
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_3),
                            null,
                            data.isShowCompletedTodo
                        )
                    }

                    else -> {
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_1),
                            todoItems.getOrNull(0),
                            data.isShowCompletedTodo
                        )
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_2),
                            todoItems.getOrNull(1),
                            data.isShowCompletedTodo
                        )
                        bindTodoItem(
                            helper.getView(ViewIds.TODO_ROW_3),
                            todoItems.getOrNull(2),
                            data.isShowCompletedTodo
                        )
                    }
                }

                // Rows are then trimmed by mode. Mode 0 hides all rows, mode 1 keeps only the
                // first, and mode 2 keeps the first two. Any other value, such as 3, leaves the
                // rows as bound. For example, a large layout with a title gives mode 2, so the
                // third row is dropped.
                when (todoRowMode) {
                    0 -> hideTodoRows(helper)
                    1 -> {
                        helper.getView<View>(ViewIds.TODO_ROW_2).visibility = View.GONE
                        helper.getView<View>(ViewIds.TODO_ROW_3).visibility = View.GONE
                    }

                    2 -> helper.getView<View>(ViewIds.TODO_ROW_3).visibility = View.GONE
                }

                // Shows completed over total, for example "2/5", from the memo's display counts.
                val todoCountText = "${data.displayCompletedTodoCount}/${data.displayAllTodoCount}"
                helper.setVisible(ViewIds.TODO_COUNT, true)
                helper.setText(ViewIds.TODO_COUNT, todoCountText)
            } else {
                hideTodoRows(helper)
                helper.setVisible(ViewIds.TODO_COUNT, false)
            }

            if (!data.isTitleExist && !data.isBodyExist) {
                tvEmpty.visibility = View.VISIBLE
                hideTodoRows(helper)
            } else {
                tvEmpty.visibility = View.GONE
            }

            // The date is cleared first, so a memo without updatedTime does not keep a recycled
            // holder's date.
            helper.setText(ViewIds.DATE_TEXT, "")
            val memoEntity = getMemoData(item)
            if (null !== memoEntity!!.updatedTime) {
                // The instant is kept and only its rendering changes. For example, 10:00+09:00
                // becomes 01:00Z, which shows as 02:00 on a device at UTC+1.
                val updatedTime =
                    data.updatedTime!!.withOffsetSameInstant(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.systemDefault())
                val localDateTime = updatedTime.toLocalDateTime()
                helper.setText(
                    ViewIds.DATE_TEXT,
                    DateFormatter.INSTANCE.formatLocalDateTime(localDateTime)
                )
            }

            // Listeners are installed again on every bind, replacing earlier ones. This way they
            // always capture the current item and holder.
            if (null != itemListener) {
                helper.getView<View>(ViewIds.MEMO_ITEM_ROOT).setOnLongClickListener { view ->
                    if (!isSelectionMode) {
                        // Positions passed out exclude the header. For example, layout position 3
                        // with a header is reported as 2.
                        val pos =
                            if (hasHeader) helper.getLayoutPosition() - 1 else helper.getLayoutPosition()
                        itemListener?.onItemLongClicked(memoItemRoot, pos, hasHeader)
                        return@setOnLongClickListener true
                    }
                    // In selection mode, returning false leaves the long press unconsumed, so the
                    // platform may also deliver a click when the touch ends.
                    false
                }

                // In selection mode a tap flips isSelected, redraws just this row and reports the
                // new state. Outside it, the tap opens the memo at the header-adjusted position.
                helper.getView<View>(ViewIds.MEMO_ITEM_ROOT).setOnClickListener { view ->
                    if (isSelectionMode) {
                        val group = item.dbMemoGroupData
                        if (null != group) {
                            // Requires isSelected to be non-null on the group, since it is
                            // dereferenced with !!.
                            group.isSelected = !group.isSelected!!
                            notifyItemChanged(helper.getLayoutPosition())
                            itemListener?.onGroupSelected(group, group.isSelected)
                        }
                    } else if (null != itemListener) {
                        val pos =
                            if (hasHeader) helper.getLayoutPosition() - 1 else helper.getLayoutPosition()
                        itemListener!!.onItemClicked(pos, hasHeader)
                    }
                }
            }
        }
    }

    /**
     * Returns null for headers and for sections without grounpData.
     */
    private fun getGroupData(item: MainListSection): DbGroupData? {
        if (item.isHeader) {
            return null
        }
        val groupData = item.grounpData
        return groupData?.dbGroupData
    }

    /**
     * Same lookup as getGroupData, but it returns the memo record, which convert needs before it
     * draws anything.
     */
    private fun getMemoData(item: MainListSection): DbMemoData? {
        if (item.isHeader) {
            return null
        }
        val groupData = item.grounpData
        return groupData?.dbMemoData
    }

    /**
     * Passing null to bindTodoItem hides each of the three rows.
     */
    private fun hideTodoRows(helper: BaseViewHolder) {
        bindTodoItem(helper.getView(ViewIds.TODO_ROW_1), null, false)
        bindTodoItem(helper.getView(ViewIds.TODO_ROW_2), null, false)
        bindTodoItem(helper.getView(ViewIds.TODO_ROW_3), null, false)
    }

    /**
     * Arguments run left, top, right, bottom, but the margins are assigned in a different order.
     * The order makes no difference because each field is written independently.
     */
    private fun setItemMargins(
        params: ViewGroup.MarginLayoutParams,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        params.topMargin = top
        params.leftMargin = left
        params.rightMargin = right
        params.bottomMargin = bottom
    }

    /**
     * A row is hidden when there is no item, or when the item is completed and completed items are
     * hidden. The checkbox is disabled, so it only displays state.
     */
    private fun bindTodoItem(itemView: View, todoItem: MemoTodoItem?, isShowCompleted: Boolean) {
        if (todoItem == null) {
            itemView.visibility = View.GONE
            return
        }

        if (todoItem.completed && !isShowCompleted) {
            itemView.visibility = View.GONE
            return
        }

        itemView.visibility = View.VISIBLE
        val textView = itemView.findViewById<TextView>(ViewIds.TODO_TEXT)
        applyTodoTextStyle(textView, todoItem.body, todoItem.completed)

        val checkBox = itemView.findViewById<CheckBox>(ViewIds.TODO_CHECKBOX)
        checkBox.isChecked = todoItem.completed
        checkBox.isEnabled = false
    }

    /**
     * The strike-through flag is set or cleared explicitly on every call. A recycled text view
     * would otherwise keep the flag from a previously completed item.
     */
    private fun applyTodoTextStyle(textView: TextView, text: String?, completed: Boolean) {
        textView.text = text
        if (completed) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.TODO_DONE_TEXT))
        } else {
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorRes.TODO_TEXT))
        }
    }

    /**
     * Large and medium use separate counts depending on whether both title and body exist. Every
     * other layout uses the default count.
     */
    fun getTitleMaxLines(data: DbMemoData, layoutType: Int): Int {
        return when (layoutType) {
            MemoLayoutConfig.largeLayout() -> {
                if (data.isTitleExist && data.isBodyExist) {
                    MemoLayoutConfig.largeTitleLines()
                } else {
                    MemoLayoutConfig.largeSingleLines()
                }
            }

            MemoLayoutConfig.mediumLayout() -> {
                if (data.isTitleExist && data.isBodyExist) {
                    MemoLayoutConfig.mediumTitleLines()
                } else {
                    MemoLayoutConfig.mediumSingleLines()
                }
            }

            else -> {
                MemoLayoutConfig.defaultLines()
            }
        }
    }

    /**
     * Returns body content only for a text memo that has both a title and a body. When the title
     * is missing, getTitleText shows this content instead.
     */
    fun getTextMemoContent(data: DbMemoData): String? {
        if (data.isBodyExist && data.isTitleExist && data.shouldDisplayAsTextMemo()) {
            return data.displayTextMemoContent
        }
        return null
    }

    /**
     * Body limits use the same large, medium and default split as the title limits.
     */
    fun getBodyMaxLines(data: DbMemoData, layoutType: Int): Int {
        return when (layoutType) {
            MemoLayoutConfig.largeLayout() -> {
                if (data.isTitleExist && data.isBodyExist) {
                    MemoLayoutConfig.largeBodyLines()
                } else {
                    MemoLayoutConfig.largeSingleLines()
                }
            }

            MemoLayoutConfig.mediumLayout() -> {
                if (data.isTitleExist && data.isBodyExist) {
                    MemoLayoutConfig.mediumBodyLines()
                } else {
                    MemoLayoutConfig.mediumSingleLines()
                }
            }

            else -> {
                MemoLayoutConfig.defaultLines()
            }
        }
    }

    /**
     * The title is preferred. An untitled text memo with a body uses its body as the title, and
     * getTextMemoContent then returns null, so the body is not shown twice.
     */
    fun getTitleText(data: DbMemoData): String? {
        if (data.isTitleExist) {
            return data.memoTitle
        }
        if (!data.isTitleExist && data.isBodyExist && data.shouldDisplayAsTextMemo()) {
            return data.displayTextMemoContent
        }
        return null
    }

    /**
     * Produces the mode read by convert. Large gives 2 with a title and 3 without. Medium always
     * gives 3. Other layouts give 0 with a title, otherwise the default line count.
     */
    fun getTodoRowMode(data: DbMemoData, layoutType: Int): Int {
        return when (layoutType) {
            MemoLayoutConfig.largeLayout() -> if (data.isTitleExist) 2 else 3
            MemoLayoutConfig.mediumLayout() -> if (data.isTitleExist) 3 else 3
            else -> if (data.isTitleExist) 0 else MemoLayoutConfig.defaultLines()
        }
    }

    /**
     * Uses getItemOrNull, so a position outside the list returns false instead of throwing.
     */
    fun isHeaderAt(position: Int): Boolean {
        val section = getItemOrNull(position)
        return section?.isHeader == true
    }

    /**
     * When groupId is given, the first section whose group has that id is marked selected and
     * reported to the listener. Every row is then redrawn to show or hide the check icons.
     */
    fun setSelectionMode(isSelectionMode: Boolean, groupId: Int? = null) {
        this.isSelectionMode = isSelectionMode
        if (null != groupId) {
        val group = data
            .filter { it.dbMemoGroupData != null && it.dbMemoGroupData!!.id == groupId }
            .firstOrNull()
            ?.dbMemoGroupData

        if (null != group) {
            group.isSelected = true //선택되었음.
            itemListener?.onGroupSelected(group, group.isSelected)
        }
        }
        notifyDataSetChanged()
    }

    /**
     * Redraws every row, because the check container and drag handle of each memo depend on this
     * flag.
     */
    fun setShowCheckAll(showCheckAll: Boolean) {
        isShowCheckAll = showCheckAll
        notifyDataSetChanged()
    }

    companion object

}
