package me.thedaybefore.memowidget.firstscreen.adapter

import D7.AppIds
import D7.AppLayouts
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.z_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import E7.TodoCheckListener
import I7.WidgetUpdater
import k7.AppDimens
import k7.AppDrawables
import me.thedaybefore.memowidget.core.data.GroupColorItem
import me.thedaybefore.memowidget.core.data.MemoTodoDisplayItem
import me.thedaybefore.memowidget.core.db.MemoTodoItem
import me.thedaybefore.memowidget.firstscreen.data.MemoGroupProviderItem
import n0.f_2
import q7.AppLog
import u7.GroupColors

class FirstscreenMemoViewpagerAdapter(
    items: MutableList<MemoGroupProviderItem>,
    private val viewMode: Int,
    private val onItemClickListener1: OnItemClickListener,
) : BaseQuickAdapter<MemoGroupProviderItem, BaseViewHolder>(viewMode, items) {
    /**
     * Loaded once on the first convert and then reused for every page; keyed by the group colour
     * name held in each item.
     */
    private var groupColorMap: Map<String, GroupColorItem>? = null
    private var todoAdapter : FirstscreenTodoSeparateCompleteAdapter? = null
    private var inflater: LayoutInflater? = null


    private fun attachFooterImage(
        helper: BaseViewHolder,
        isTodo: Boolean,
        footerView: View?,
        item: MemoGroupProviderItem
    ) {
        // The footer is null when no inflater was obtained, because convert inflates it through a
        // safe call; nothing is attached then.
        footerView ?: return
        val linearLayout = helper.getView<LinearLayout>(AppIds.li_view_content)
        val ivTodoThumbnail = footerView.findViewById<ImageView>(AppIds.iv_todo_thumbnail)

        todoAdapter?.removeFooterView(footerView)
        if (isTodo) {
            todoAdapter?.addFooterView(footerView)
        } else {
            linearLayout.addView(footerView)
        }

        context.resources.getDimension(AppDimens.size_48)
        item.getFirstImage(context)?.let { firstImageUri ->
            ivTodoThumbnail.visibility = View.VISIBLE
            val size = context.resources.getDimension(AppDimens.size_48).toInt()
            Glide.with(ivTodoThumbnail.context)
                .load(firstImageUri)
                .apply(f_2().m0(z_2(size)))
                .into(ivTodoThumbnail)
        }
    }

    /*-
     * 제목이나 내용이 하나라도 있으면 뷰를 숨기고, 없으면 보이도록 한다.
     */
    private fun setVisibilityByContent(item: MemoGroupProviderItem, view: View) {
        // Example: a memo with only a body gives true, so the divider view is hidden; with neither
        // title nor body it is shown.
        val isVisibility = item.isTitleExist || item.isBodyExist
        if (isVisibility) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    override fun convert(helper: BaseViewHolder, item: MemoGroupProviderItem) {
        val title = getTitleText(item)
        val body = getBodyText(item)

        // Both caches are filled on the first bind and reused by later binds.
        if (groupColorMap == null) {
            groupColorMap = GroupColors.getGroupColorMap(context)
        }

        if (inflater == null) {
            inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        }

        val recyclerView = helper.getView<RecyclerView>(AppIds.rv_todo_list)
        val lineView = helper.getView<View>(AppIds.line_view)
        val textViewTitle = helper.getView<TextView>(AppIds.tv_memo_title)
        val textViewContent = helper.getView<TextView>(AppIds.tv_memo_content)
        val resultView = helper.getView<LinearLayout>(AppIds.li_view_content)

        // A new footer row is inflated on every bind and never reused across binds.
        val rowButtonAreaView = inflater?.inflate(AppLayouts.view_favorite_active, null)

        // Clears children left from an earlier bind of this recycled holder, including a footer a
        // memo page added, before anything is appended again.
        helper.getView<LinearLayout>(AppIds.li_view_content).removeAllViews()

        //bgColor
        if (viewMode == AppLayouts.widget_memo_todo_viewpager_item) {
            val layoutRootColor = helper.getView<FrameLayout>(AppIds.memo_root)
            // Example: the key "default" found in the map gives the plain background. Any other
            // key found gives the same drawable tinted with SRC_IN, which keeps the drawable's
            // shape and replaces its colour. A key missing from the map also falls back to the
            // plain drawable.
            val groupColorItem = groupColorMap!![item.groupColor]
            if (groupColorItem != null) {
                val groupColor = item.groupColor
                if ("default".contentEquals(if (groupColor == null) "" else groupColor)) {
                    layoutRootColor.setBackgroundResource(AppDrawables.memo_background)
                } else {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so getColor(false) has to return a parseable colour.
                    val backgroundColor = groupColorItem.getColor(false)
                    layoutRootColor.setBackgroundResource(AppDrawables.memo_background)
                    layoutRootColor.background.setColorFilter(
                        Color.parseColor(backgroundColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                layoutRootColor.setBackgroundResource(AppDrawables.memo_background)
            }
        }

        // 텍스트 타이틀 텍스트 부분 처리
        if (title != null) {
            // The texts are trimmed only for display; the item's own strings are not changed.
            textViewTitle.text = title?.trim()
            textViewTitle.visibility = View.VISIBLE
        } else {
            textViewTitle.visibility = View.GONE
        }

        // 텍스트 본문 부 부분 처리
        if (body != null) {
            textViewContent.text = body?.trim()
            textViewContent.visibility = View.VISIBLE
        } else {
            textViewContent.visibility = View.GONE
        }

        // To-do 적용부분
        if (item.memoType == "memo") {
            recyclerView.visibility = View.GONE
            resultView.visibility = View.VISIBLE

            // Clicks on the body text and on the content area both report the whole page's
            // itemView and layout position to the outer listener, so the caller sees a page click
            // rather than a child click.
            helper.getView<View>(AppIds.tv_memo_content).setOnClickListener { view ->
                onItemClickListener1.onItemClick(
                    this,
                    helper.itemView,
                    helper.layoutPosition
                )
            }

            helper.getView<View>(AppIds.li_view_content).setOnClickListener { view ->
                onItemClickListener1.onItemClick(
                    this,
                    helper.itemView,
                    helper.layoutPosition
                )
            }
        } else if (item.memoType == "todo") {
            val todoMutableList = item.memoTodoItems.mapIndexed { index, memoTodoItem ->
                MemoTodoDisplayItem(memoTodoItem.completed, memoTodoItem.body, index.toLong())
            }

            val localDataList = mutableListOf<MemoTodoDisplayItem>()
            // Turning nested scrolling off stops the inner list from dispatching nested scroll
            // events to its parents.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            // isCompactMode is true only for the widget viewpager layout, the same mode that gets
            // the tinted background above.
            todoAdapter = FirstscreenTodoSeparateCompleteAdapter(
                localDataList,
                TodoCompleteListener(localDataList, recyclerView, item, helper, this),
                isCompactMode = (viewMode==AppLayouts.widget_memo_todo_viewpager_item),
                isShowCompleteItem = item.isShowCompletedTodo)

            todoAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    onItemClickListener1.onItemClick(
                        adapter,
                        helper.itemView,
                        helper.layoutPosition
                    )
                }
            })

            recyclerView.adapter = todoAdapter

            val completeList = mutableListOf<MemoTodoDisplayItem>()
            todoMutableList.forEach {
                if( !it.completed ) {
                    completeList.add(it)
                }
            }

            if( completeList.isNotEmpty() ) {
                completeList.forEach {
                    localDataList.add(it)
                }
            }
            localDataList.add(MemoTodoDisplayItem(false, "", itemType = 1004))

            val uncompletedList = mutableListOf<MemoTodoDisplayItem>()
            todoMutableList.forEach {
                if( it.completed ) {
                    uncompletedList.add(it)
                }
            }
            if( uncompletedList.isNotEmpty() ) {
                uncompletedList.forEach {
                    localDataList.add(it)
                }
            }

            // The adapter was created over the then-empty list, so this full refresh makes it draw
            // the entries added since.
            todoAdapter?.notifyDataSetChanged()

            recyclerView.visibility = View.VISIBLE
            resultView.visibility = View.GONE
        }
        setVisibilityByContent(item, lineView)
        attachFooterImage(helper, item.memoType == "todo", rowButtonAreaView, item)
    }

    /**
     * isTitleExist decides, not the title's own value; null makes convert hide the title view.
     */
    fun getTitleText(dbMemoData: MemoGroupProviderItem): String? {
        return if (dbMemoData.isTitleExist) {
            dbMemoData.title
        } else null
    }

    fun getBodyText(dbMemoData: MemoGroupProviderItem): String? {
        return if (dbMemoData.isBodyExist) {
            dbMemoData.content
        } else null
    }

    inner class TodoCompleteListener(
        private val list: MutableList<MemoTodoDisplayItem>, private val recyclerView: RecyclerView, private val memoGroupProviderItem: MemoGroupProviderItem, private val helper: BaseViewHolder, private val adapter: FirstscreenMemoViewpagerAdapter)
        : TodoCheckListener {
        override fun onTodoCheckChanged(adapter: FirstscreenTodoSeparateCompleteAdapter, index: Int, checked: Boolean) {
            // The entry is captured at the reported index when the event arrives; the move itself
            // runs 50 ms later on the RecyclerView's message queue instead of inside the callback.
            val todoItem = list[index]
            recyclerView.postDelayed({
                if(checked) {
                    move(todoItem, true, adapter, index)
                } else {
                    move(todoItem, false, adapter, index)
                }
            }, 50)

        }

        /**
         * Checking puts the item at the first slot after the marker; unchecking puts it at the
         * last slot before the marker; notifyItemMoved animates from index to that slot. Example:
         * with [A, B, marker, C], checking A at 0 leaves [B, marker, C] with the marker at 1, so A
         * goes to 2, giving [B, marker, A, C]. Unchecking C at 3 leaves [B, marker, A], so C goes
         * to 1, giving [B, C, marker, A].
         */
        private fun move(item: MemoTodoDisplayItem?, completedGroop: Boolean, todoAdapter: FirstscreenTodoSeparateCompleteAdapter, index: Int) {
            val normalTodoViewType = 1001
            val completedTodoViewType = 1002
            val footerViewType = 1004
            if( completedGroop && item != null) {
                list.remove(item)
                var footerIndex = -1
                // return@forEachIndexed only skips to the next element, so the footerIndex == -1
                // test is what keeps the first marker found.
                list.forEachIndexed {
                    itemIndex, itemData ->
                    if( footerIndex == -1 && itemData.itemType==footerViewType ) {
                        footerIndex = itemIndex
                        return@forEachIndexed
                    }
                }

                val injectIndex = footerIndex+1
                list.add(injectIndex, item)
                todoAdapter.notifyItemMoved(index, injectIndex)
                AppLog.d("TAG", ":::::index=${index}->${injectIndex}")
            } else if( item != null) {
                list.remove(item)
                var footerIndex = -1
                list.forEachIndexed {
                    itemIndex, itemData ->
                    if( footerIndex == -1 && itemData.itemType==footerViewType ) {
                        footerIndex = itemIndex
                        return@forEachIndexed
                    }
                }

                // The marker index is taken after removal, so inserting there puts the item just
                // ahead of the marker.
                val injectIndex = footerIndex
                list.add(injectIndex, item)
                todoAdapter.notifyItemMoved(index, injectIndex)
                AppLog.d("TAG", ":::::index=${index}<-${injectIndex}")
            }

            // Todo리스트 적용
            val todoTypeArray = intArrayOf(normalTodoViewType, completedTodoViewType)
            val onlyTodoDisplayItem = list.filter { todoTypeArray.contains(it.itemType) }
            val memoTodoItems = onlyTodoDisplayItem
                .map {
                    MemoTodoItem(it.completed, it.body)
                }.toList()
            memoGroupProviderItem.setTodoListToString(memoTodoItems)

            if( memoTodoItems.filter { !it.completed }.size < 1 ) {
                adapter.setVisibilityByContent(memoGroupProviderItem, helper.getView(AppIds.line_view))
            }

            WidgetUpdater.instance().widgetUpdate(adapter.context, memoGroupProviderItem)

            todoAdapter.refreshItems()
        }
    }

}
