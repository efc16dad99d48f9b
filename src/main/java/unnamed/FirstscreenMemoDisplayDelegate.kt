/*
 * Shows a fragment's memos either as a ViewPager2 carousel or as a RecyclerView list, depending on
 * a FirstscreenThemeItem. bindMemoDatas is the entry point: it picks which views are visible,
 * loads the memo items from FirstscreenDataManager on the IO dispatcher, then on Main replaces
 * memoItems and calls updateViewPager or updateRecyclerView with a height taken from the screen
 * size. Both update paths build adapters over memoItems and attach click listeners that look up
 * memoItems by position and pass the item to itemClickCallback. The pager saves the selected
 * page's idx to OnboardingPrefs and reads it back to restore that page.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alvefen.memowidget.firstscreen.adapter.FirstscreenMemoItemListAdapter
import com.alvefen.memowidget.firstscreen.adapter.FirstscreenMemoViewpagerAdapter
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem
import com.alvefen.memowidget.firstscreen.data.MemoGroupProviderItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Views come in as providers that are called again on each bindMemoDatas call, so the delegate
 * keeps no view fields of its own.
 */
class FirstscreenMemoDisplayDelegate(
    private val fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner,
    private val dataSource: FirstscreenDataManager,
    private val pagerProvider: () -> ViewPager2,
    private val recyclerProvider: () -> RecyclerView,
    private val firstImageProvider: () -> ImageView,
    private val secondImageProvider: () -> ImageView,
    private val textViewProvider: () -> TextView,
    private val itemClickCallback: (view: View, position: Int, clickedItem: MemoGroupProviderItem) -> Unit
) {
    /**
     * Replaced as a whole on each load. Click and page callbacks read this field when they fire,
     * so they index whatever list was loaded last.
     */
    var memoItems: ArrayList<MemoGroupProviderItem> = arrayListOf()
    private var viewPagerAdapter: FirstscreenMemoViewpagerAdapter? = null
    /**
     * Kept so the previous callback can be unregistered before a new one is added, which stops
     * repeated binds from stacking duplicate callbacks.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // Shifts neighbouring pages so that part of the next page stays visible.
    private fun transformPage(offset: Int, viewPager2: ViewPager2, page: View, position: Float) {
        // With offset 100: at position 1 this gives 1 * -(2 + 100) = -102, pulling the next page
        // 102px toward the current one; at position -1 it gives 98; at position 0 it gives 0.
        val offsetPosition = position * -(2 * position + offset)
        if (viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In RTL layouts pages run the other way, so the sign is flipped to pull neighbours in
            // the same visual direction.
            if (ViewCompat.getLayoutDirection(viewPager2) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offsetPosition
            } else {
                page.translationX = offsetPosition
            }
        } else {
            page.translationY = offsetPosition
        }
    }

    private fun updateViewPager(viewPager: ViewPager2, widgetItem: FirstscreenThemeItem, height: Float) {
        val params = viewPager.layoutParams
        params.height = height.toInt()
        // Only the tertiary layout sets a transformer and a larger offscreen limit, so both are
        // reset first; without this, settings from an earlier bind would carry over.
        viewPager.setPageTransformer(null)
        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // An id that matches none of the three pager ids falls back to the default page layout,
        // the same as the primary id.
        viewPagerAdapter = when (widgetItem.listItemId) {
            LayoutIdConstants.pagerPrimaryId() -> {
                FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    WidgetLayouts.PAGE_LAYOUT_DEFAULT,
                    createItemClickListener(),
                    dataSource,
                    lifecycleOwner.lifecycleScope
                )
            }

            LayoutIdConstants.pagerSecondaryId() -> {
                FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    WidgetLayouts.PAGE_LAYOUT_SECOND,
                    createItemClickListener(),
                    dataSource,
                    lifecycleOwner.lifecycleScope
                )
            }

            LayoutIdConstants.pagerTertiaryId() -> {
                val nextItemVisibleOffset = fragment.resources.getDimensionPixelOffset(DimenRes.PAGE_OFFSET)
                // Keeps up to three pages on each side attached, so neighbouring pages are laid
                // out and show in the gap made by the transformer.
                viewPager.offscreenPageLimit = 3
                viewPager.setPageTransformer { page: View, position: Float ->
                    transformPage(nextItemVisibleOffset, viewPager, page, position)
                }

                FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    WidgetLayouts.PAGE_LAYOUT_THIRD,
                    createItemClickListener(),
                    dataSource,
                    lifecycleOwner.lifecycleScope
                )
            }

            else -> {
                FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    WidgetLayouts.PAGE_LAYOUT_DEFAULT,
                    createItemClickListener(),
                    dataSource,
                    lifecycleOwner.lifecycleScope
                )
            }
        }

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = viewPagerAdapter
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any exception, such as a position past the end of a replaced list or
                // requireActivity failing after detach, is ignored so a page change never throws.
                try {
                    val item = memoItems[position]
                    OnboardingPrefs.store.saveSelectedIdx(fragment.requireActivity(), item.idx)
                } catch (e: Exception) {
                }
            }
        }
        pageChangeCallback?.let { viewPager.registerOnPageChangeCallback(it) }
        viewPagerAdapter?.setOnItemClickListener(createItemClickListener())

        val selectedMemoIdx = OnboardingPrefs.store.loadSelectedIdx(fragment.requireActivity())
        val idx = memoItems.indexOfFirst { selectedMemoIdx == it.idx }
        // A result of 0 is already the starting page, and -1 (no saved match) leaves the pager on
        // the first page, so only positive indexes move it.
        if (idx > 0) {
            viewPager.setCurrentItem(idx, false)
        }
    }

    private fun updateRecyclerView(recyclerView: RecyclerView, widgetItem: FirstscreenThemeItem, height: Float) {
        recyclerView.layoutParams.height = height.toInt()
        // The three list ids pick the layout manager; any other id gets a linear manager with a
        // null adapter, so the list stays empty.
        val adapter = when (widgetItem.listItemId) {
            LayoutIdConstants.listLinearId() -> {
                recyclerView.layoutManager = LinearLayoutManager(fragment.requireActivity())
                FirstscreenMemoItemListAdapter(memoItems, false)
            }
            LayoutIdConstants.listLinearAltId() -> {
                recyclerView.layoutManager = LinearLayoutManager(fragment.requireActivity())
                FirstscreenMemoItemListAdapter(memoItems, true)
            }
            LayoutIdConstants.listGridId() -> {
                // Two columns, scrolling vertically.
                recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                FirstscreenMemoItemListAdapter(memoItems, true)
            }
            else -> {
                recyclerView.layoutManager = LinearLayoutManager(fragment.requireActivity())
                null
            }
        }
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(createItemClickListener())
    }

    private suspend fun fetchSelectMemoList(coroutineScope: CoroutineScope, appContext: Context): ArrayList<MemoGroupProviderItem> {
        // Runs the load on IO as a child of the given scope and suspends until it finishes.
        val task = coroutineScope.async(Dispatchers.IO) {
            return@async dataSource.loadMemoItems(appContext)
        }
        return task.await()
    }

    private fun createItemClickListener(): OnItemClickListener {
        return object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter's position is used directly as an index, so the adapter's item order
                // must match memoItems.
                val item = memoItems[position]
                itemClickCallback(view, position, item)
            }
        }
    }

    fun bindMemoDatas(widgetItem: FirstscreenThemeItem) {
        // Returns early if the fragment is not attached, or the application context is null.
        val context = fragment.context ?: return
        val appContext: Context = context.applicationContext ?: return

        val viewPager = pagerProvider()
        val recyclerView = recyclerProvider()
        val uiImageView1 = firstImageProvider()
        val uiImageView2 = secondImageProvider()
        val uiTextView = textViewProvider()

        if (widgetItem.isPageType) {
            viewPager.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            viewPager.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        // The two images show only for pager layouts other than the tertiary one; orEmpty makes a
        // null id count as not tertiary.
        if (widgetItem.isPageType && !LayoutIdConstants.pagerTertiaryId().contentEquals(widgetItem.listItemId.orEmpty())) {
            uiImageView1.visibility = View.VISIBLE
            uiImageView2.visibility = View.VISIBLE
        } else {
            uiImageView1.visibility = View.GONE
            uiImageView2.visibility = View.GONE
        }

        // The list is loaded on the IO dispatcher; memoItems is replaced and read on Main by the nested launch.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val loadedItems = fetchSelectMemoList(this, appContext)

            launch(Dispatchers.Main) {
                memoItems = loadedItems
                // Loading can finish after the fragment is detached; memoItems is still updated,
                // but no views are touched then.
                if (!fragment.isAdded) return@launch
                // An empty result shows the text view and hides both the pager and the list.
                if (memoItems.size < 1) {
                    uiTextView.visibility = View.VISIBLE
                    viewPager.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    return@launch
                }

                var height = fragment.resources.getDimension(DimenRes.SHEET_HEIGHT)
                // The secondary pager layout subtracts a different sheet height.
                if (widgetItem.listItemId?.contentEquals(LayoutIdConstants.pagerSecondaryId()) == true)
                    height = fragment.resources.getDimension(DimenRes.SHEET_HEIGHT_ALT)
                // For example, a 2000px tall screen and a 400px sheet give (2000 - 400) * 0.8 =
                // 1280px.
                height = (fragment.resources.displayMetrics.heightPixels - height) * 0.8f

                if (widgetItem.isPageType) {
                    updateViewPager(viewPager, widgetItem, height)
                } else {
                    updateRecyclerView(recyclerView, widgetItem, height)
                }
            }
        }
    }
}
