package com.alvefen.memowidget.firstscreen.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.data.MemoTodoDisplayItem
import com.alvefen.memowidget.core.db.MemoTodoItem
import com.alvefen.memowidget.firstscreen.data.MemoGroupProviderItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import unnamed.CheckboxIcons
import unnamed.DimenRes
import unnamed.FirstscreenDataManager
import unnamed.GroupColorRepository
import unnamed.MissingImageUploadQueue
import unnamed.ResourceIds
import unnamed.WidgetLayouts

class FirstscreenMemoViewpagerAdapter(
    data: MutableList<MemoGroupProviderItem>,
    private val layoutType: Int,
    private val itemClickListener: OnItemClickListener,
    private val dataManager: FirstscreenDataManager,
    private val scope: CoroutineScope
) : BaseQuickAdapter<MemoGroupProviderItem, BaseViewHolder>(layoutType, data) {
    /**
     * Fetched from the context's layout inflater service on the first convert call, then reused
     * for every page.
     */
    private var layoutInflater: LayoutInflater? = null
    /**
     * Group colors keyed by the item's groupColor string, loaded on the first convert and not
     * reloaded by this class afterwards.
     */
    private var groupColorMap: Map<String, GroupColorItem>? = null
    private var todoAdapter: FirstscreenTodoSeparateCompleteAdapter? = null
    /**
     * The most recently launched collector job; bindJobs keeps the per-holder mapping.
     */
    private var bindJob: Job? = null
    /**
     * One collector job per view holder. Cancelling the stored job before launching a new one
     * keeps a recycled holder from running two collectors that write to different items.
     */
    private val bindJobs = HashMap<BaseViewHolder, Job?>()

    /**
     * Returns the title only when isTitleExist is set. A null result makes convert hide the title
     * view.
     */
    fun titleText(item: MemoGroupProviderItem): String? {
        return if (item.isTitleExist) item.title else null
    }

    /**
     * Same rule as titleText, driven by isBodyExist; null hides the body view.
     */
    fun bodyText(item: MemoGroupProviderItem): String? {
        return if (item.isBodyExist) item.content else null
    }

    override fun convert(helper: BaseViewHolder, item: MemoGroupProviderItem) {
        if (groupColorMap == null) {
            groupColorMap = GroupColorRepository.getGroupColors(context)
        }
        if (layoutInflater == null) {
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        }

        val todoRecyclerView = helper.getView<RecyclerView>(ResourceIds.todoList)
        val emptyPlaceholder = helper.getView<View>(ResourceIds.emptyView)
        val titleTxt = helper.getView<TextView>(ResourceIds.memoTitle)
        val bodyTxt = helper.getView<TextView>(ResourceIds.memoBody)
        val memoLayout = helper.getView<LinearLayout>(ResourceIds.memoContainer)

        // A new footer is inflated on every bind, without a parent. It is null only when no
        // inflater was obtained, and in that case attachFooterAndImage returns without adding an
        // image.
        val imageView = layoutInflater?.inflate(WidgetLayouts.memoImageFooter, null)
        // Clearing the container drops the footer left by an earlier bind of this recycled holder
        // before a new one is added.
        memoLayout.removeAllViews()

        // Only the layout variant with a group color has the indicator frame.
        if (layoutType == WidgetLayouts.memoPageWithGroupColor) {
            val groupColorIndicator = helper.getView<FrameLayout>(ResourceIds.groupColorFrame)
            val groupColorItem = groupColorMap?.get(item.groupColor)
            // A tint is applied only when the map has an entry and the key is not "default".
            // Otherwise the same background is set with no color filter.
            if (groupColorItem != null && !"default".contentEquals(item.groupColor.orEmpty())) {
                val colorHex = groupColorItem.getColor(false)
                groupColorIndicator.setBackgroundResource(CheckboxIcons.groupColorBackground)
                groupColorIndicator.background.setColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_IN)
            } else {
                groupColorIndicator.setBackgroundResource(CheckboxIcons.groupColorBackground)
            }
        }

        if (titleText(item) != null) {
            // The text is trimmed only for display; the item keeps its original text.
            titleTxt.text = titleText(item)?.trim()
            titleTxt.visibility = View.VISIBLE
        } else {
            titleTxt.visibility = View.GONE
        }

        if (bodyText(item) != null) {
            bodyTxt.text = bodyText(item)?.trim()
            bodyTxt.visibility = View.VISIBLE
        } else {
            bodyTxt.visibility = View.GONE
        }

        when (item.memoType) {
            "memo" -> {
                todoRecyclerView.visibility = View.GONE
                memoLayout.visibility = View.VISIBLE
                helper.getView<View>(ResourceIds.memoBody).setOnClickListener {
                    onMemoClick(helper)
                }
                helper.getView<View>(ResourceIds.memoContainer).setOnClickListener {
                    onMemoContainerClick(helper)
                }
            }
            "todo" -> {
                bindTodoData(helper, item)
                todoRecyclerView.visibility = View.VISIBLE
                memoLayout.visibility = View.GONE
            }
        }

        // The placeholder is shown only when the item has neither a title nor a body.
        updatePlaceholderVisibility(item, emptyPlaceholder)
        attachFooterAndImage(helper, item.memoType.contentEquals("todo"), imageView, item)
    }

    private fun bindTodoData(helper: BaseViewHolder, item: MemoGroupProviderItem) {
        val providerTodoItems = item.memoTodoItems.orEmpty().mapIndexed { index, todoItem ->
            MemoTodoDisplayItem(
                todoItem.completed,
                todoItem.body,
                index.toLong()
            )
        }

        val displayData = mutableListOf<MemoTodoDisplayItem>()
        val todoRecyclerView = helper.getView<RecyclerView>(ResourceIds.todoList)
        todoRecyclerView.isNestedScrollingEnabled = false
        todoRecyclerView.layoutManager = LinearLayoutManager(todoRecyclerView.context)
        val todoAdapter = FirstscreenTodoSeparateCompleteAdapter(
            displayData,
            layoutType == WidgetLayouts.memoPageWithGroupColor,
            item.isShowCompletedTodo
        ).also {
            this.todoAdapter = it
            it.setOnItemClickListener { clickedAdapter, _, _ ->
                itemClickListener?.onItemClick(clickedAdapter, helper.itemView, helper.layoutPosition)
            }
        }
        // Cancels the collector from this holder's previous bind so that only the current item
        // receives completion events.
        bindJobs[helper]?.cancel()
        bindJob = scope.launch {
            todoAdapter.completeEventFlow.collect(
                TodoFlowCollector(this@FirstscreenMemoViewpagerAdapter, displayData, item, helper)
            )
        }
        bindJobs[helper] = bindJob
        todoRecyclerView.adapter = todoAdapter

        val uncompletedItems = providerTodoItems.filterNot { it.completed }
        uncompletedItems.forEach { displayData.add(it) }
        // separator row between open and completed todos
        displayData.add(MemoTodoDisplayItem(false, "", itemTypeFooterOrDivider = 1004))

        val completedItems = providerTodoItems.filter { it.completed }
        completedItems.forEach { displayData.add(it) }

        // Needed because the list was filled after the adapter was attached to the RecyclerView.
        todoAdapter.notifyDataSetChanged()
    }

    /**
     * Forwards to the outer listener with this adapter and the page's position. The container
     * click handler does the same.
     */
    private fun onMemoClick(helper: BaseViewHolder) {
        itemClickListener?.onItemClick(this, helper.itemView, helper.layoutPosition)
    }

    private fun onMemoContainerClick(helper: BaseViewHolder) {
        itemClickListener?.onItemClick(this, helper.itemView, helper.layoutPosition)
    }

    private fun attachFooterAndImage(
        helper: BaseViewHolder,
        isTodo: Boolean,
        imageView: View?,
        item: MemoGroupProviderItem
    ) {
        // Without an inflated footer there is nowhere to show the image.
        if (imageView == null) return

        val memoLayout = helper.getView<LinearLayout>(ResourceIds.memoContainer)
        val firstImageView = imageView.findViewById<ImageView>(ResourceIds.memoImage)
        todoAdapter?.removeFooterView(imageView)

        if (isTodo) {
            todoAdapter?.addFooterView(imageView)
        } else {
            memoLayout.addView(imageView)
        }

        context.resources.getDimension(DimenRes.memoImageCornerRadius)
        val firstImage = item.getFirstImage(context)
        // When the item has no first image, the footer stays attached but nothing is loaded into
        // it.
        if (firstImage != null) {
            firstImageView.visibility = View.VISIBLE
            val radius = context.resources.getDimension(DimenRes.memoImageCornerRadius).toInt()
            val requestOptions = RequestOptions().transform(RoundedCorners(radius))
            // The path of the first file, which may be null, is passed to the upload queue if the
            // load fails.
            val uploadFallbackPath = item.files.firstOrNull()?.filePath
            val localFallbackPath = item.getFirstImageLocalFallbackPath(context)

            val requestBuilder = Glide.with(firstImageView.context)
                .load(firstImage)
                .apply(requestOptions)

            // Without a local fallback path, only the primary request runs, with no listener.
            localFallbackPath?.let { localPath ->
                val originalRequest = Glide.with(firstImageView.context)
                    .load(localPath)
                    .apply(requestOptions)
                // error() starts the local-path load only after the primary load fails. The
                // listener sits on the primary request, so its onLoadFailed fires when the first
                // image fails, whatever the local load later does.
                requestBuilder.error(originalRequest).listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        MissingImageUploadQueue.enqueue(context, uploadFallbackPath)
                        // Returning false keeps Glide's normal failure handling, which includes
                        // starting the error request.
                        return false
                    }
                })
            }
            requestBuilder.into(firstImageView)
        }
    }

    private fun updatePlaceholderVisibility(item: MemoGroupProviderItem, separatorView: View) {
        when {
            item.isTitleExist || item.isBodyExist ->
                separatorView.visibility = View.GONE
            else -> separatorView.visibility = View.VISIBLE
        }
    }

    /**
     * Shares displayData with the nested adapter and holds the item and holder from the bind that
     * created it.
     */
    private class TodoFlowCollector(
        private val adapter: FirstscreenMemoViewpagerAdapter,
        private val displayItems: List<MemoTodoDisplayItem>,
        private val item: MemoGroupProviderItem,
        private val helper: BaseViewHolder
    ) : FlowCollector<CompleteEvent> {
        override suspend fun emit(value: CompleteEvent) {
            when (value) {
                is CompleteEvent.CompleteChanged -> {
                    // Suspends for 50 ms, then moves the toggled row across the separator through
                    // the adapter currently attached to the holder's list.
                    delay(50)
                    (helper.getView<RecyclerView>(ResourceIds.todoList).adapter as FirstscreenTodoSeparateCompleteAdapter)
                        .moveItemAcrossSeparator(value.position, value.isChecked)
                    val todoItems = displayItems
                        .filter { it.itemType == 1001 || it.itemType == 1002 }
                        .map { MemoTodoItem(it.completed, it.body) }
                        .toList()
                    item.setTodoListToString(todoItems)
                    if (todoItems.all { it.completed }) {
                        adapter.updatePlaceholderVisibility(
                            item,
                            helper.getView<View>(ResourceIds.emptyView)
                        )
                    }
                    adapter.dataManager.updateMemoItem(adapter.context, item)
                }
            }
        }
    }
}
