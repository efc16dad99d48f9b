/*
 * Fills the first-screen memo area from a theme item, showing either a horizontal ViewPager2 or a
 * RecyclerView. bindMemoDatas reads the items already held in memoItems, so they must be set
 * before it runs. It shows a placeholder when there are none, sizes the visible container and
 * picks a layout and adapter from the item's listItemId. All adapters share itemClickListener. In
 * page mode the chosen page is saved through MemoActivityHelper and restored on the next bind. The
 * nested dialog listener calls reloadMemos when a dialog button is pressed.
 */
package me.thedaybefore.memowidget.firstscreen.fragments

import res.AppLayouts
import res.DimenResIds

import listtypes.ListItemTypeIds

import helper.MemoActivityHelper

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.delay

import me.thedaybefore.memowidget.firstscreen.adapter.FirstscreenMemoItemListAdapter
import me.thedaybefore.memowidget.firstscreen.adapter.FirstscreenMemoViewpagerAdapter
import me.thedaybefore.memowidget.firstscreen.data.FirstscreenThemeItem
import me.thedaybefore.memowidget.firstscreen.data.MemoGroupProviderItem

import dialog.ButtonDialog
import dialog.DialogButton

class FirstscreenFragment : Fragment() {
    /**
     * These lateinit views must be assigned before bindMemoDatas runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textViewSelectMemo: TextView
    private lateinit var viewPager2Memo: ViewPager2
    private lateinit var recyclerviewMemo: RecyclerView

    private var memoAdapter: FirstscreenMemoViewpagerAdapter? = null
    /**
     * Null and empty are treated alike by bindMemoDatas: both show only the placeholder text.
     */
    private var memoItems: ArrayList<MemoGroupProviderItem>? = null

    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        }
    }

    private fun reloadMemos(force: Boolean = false) {
    }

    private fun bindMemoDatas(item: FirstscreenThemeItem) {
        // resources and requireActivity throw when the fragment is detached, so binding stops here
        // instead.
        if (!isAdded) return

        // A null list counts as size 0 and hides both memo containers.
        if ((memoItems?.size ?: 0) < 1) {
            textViewSelectMemo.visibility = View.VISIBLE
            viewPager2Memo.visibility = View.GONE
            recyclerviewMemo.visibility = View.GONE
            return
        }

        // Only the tall page type reserves TALL_HEIGHT; a null listItemId makes the comparison
        // false and uses DEFAULT_HEIGHT.
        val itemHeight =
                when {
                    item.listItemId?.contentEquals(ListItemTypeIds.pageTypeTall()) == true ->
                        resources.getDimension(DimenResIds.TALL_HEIGHT)

                    else ->
                        resources.getDimension(
                            DimenResIds.DEFAULT_HEIGHT
                        )
                }

        val displayMetrics = this.resources.displayMetrics
        // The container gets 80% of the screen height left after the reserved height, e.g. (2000 -
        // 200) * 0.8 = 1440 px, truncated by toInt below.
        val itemHeightpixels = (displayMetrics.heightPixels - itemHeight) * 0.8f

        if (item.isPageType) {
            viewPager2Memo.layoutParams.height = itemHeightpixels.toInt()

            // when matches listItemId by equality, so unknown or null ids fall to the default page
            // layout.
            memoAdapter = when (item.listItemId) {
                ListItemTypeIds.pageTypeDefault() -> FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    AppLayouts.LAYOUT_PAGE_DEFAULT,
                    itemClickListener
                )
                ListItemTypeIds.pageTypeTall() -> FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    AppLayouts.LAYOUT_PAGE_TALL,
                    itemClickListener
                )
                ListItemTypeIds.pageTypeWide() -> FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    AppLayouts.LAYOUT_PAGE_WIDE,
                    itemClickListener
                ).also {
                    val offset = resources.getDimensionPixelOffset(DimenResIds.PAGE_MARGIN)
                    // Keeping three pages on each side laid out lets the neighbouring pages stay
                    // visible while the transformer shifts them.
                    viewPager2Memo.offscreenPageLimit = 3
                    viewPager2Memo.setPageTransformer { view: View, position: Float ->
                        applyPageTransform(
                            offset,
                            view,
                            position
                        )
                    }

                }
                else -> FirstscreenMemoViewpagerAdapter(
                    memoItems,
                    AppLayouts.LAYOUT_PAGE_DEFAULT,
                    itemClickListener
                )
            }
            viewPager2Memo.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager2Memo.adapter = memoAdapter


            // remember the selected memo
            viewPager2Memo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                // Saves the selected memo's idx so the next bind can reopen the same page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Any failure, such as a null list, an out-of-range position or a detached
                    // activity, is swallowed and nothing is saved.
                    try {
                        val item = memoItems!![position]
                        MemoActivityHelper.setCurrentMemoIdx(requireActivity(), item.idx)
                    } catch (e: Exception) {
                    }
                }
            })
            memoAdapter?.setOnItemClickListener(itemClickListener)

            // default position
            val targetIdx = MemoActivityHelper.getCurrentMemoIdx(requireActivity())
            // indexOfFirst gives -1 when the saved idx is no longer present, and a null list gives
            // 0.
            val defaultIdx = memoItems?.indexOfFirst { it.idx == targetIdx } ?: 0
            // Both -1 and 0 leave the pager on its first page; setCurrentItem with false jumps
            // there without animation.
            if (defaultIdx > 0) {
                viewPager2Memo.setCurrentItem(defaultIdx, false)
            }

        } else {
            recyclerviewMemo.layoutParams.height = itemHeightpixels.toInt()

            // It stays null for unknown types, which clears any adapter the RecyclerView had
            // before.
            val currentAdapter:BaseQuickAdapter<MemoGroupProviderItem,BaseViewHolder>?
            when (item.listItemId) {
                ListItemTypeIds.listTypeDefault() -> {
                    recyclerviewMemo.layoutManager = LinearLayoutManager(requireActivity())
                    currentAdapter = FirstscreenMemoItemListAdapter(memoItems, false)
                }
                ListItemTypeIds.listTypeCompact() -> {
                    recyclerviewMemo.layoutManager = LinearLayoutManager(requireActivity())
                    currentAdapter = FirstscreenMemoItemListAdapter(memoItems, true)
                }
                ListItemTypeIds.gridTypeStaggered() -> {
                    // Two vertical columns; items use the compact layout flag, as in the compact
                    // list.
                    recyclerviewMemo.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    currentAdapter = FirstscreenMemoItemListAdapter(memoItems, true)
                }
                else -> {
                    recyclerviewMemo.layoutManager = LinearLayoutManager(requireActivity())
                    currentAdapter = null
                }
            }
            recyclerviewMemo.adapter = currentAdapter
            currentAdapter?.setOnItemClickListener(itemClickListener)
        }
    }

    private fun applyPageTransform(offset: Int, view: View, position: Float) {
        // Shifts each page toward the centre by position * (2 * position + offset). With offset
        // 20, the page at position 1 moves -22 px, the page at -1 moves 18 px, and the current
        // page at 0 stays put.
        val currentPosOffset = position * -(2 * position + offset)
        if (viewPager2Memo.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In right-to-left layouts the page order is mirrored, so the shift is negated.
            if (ViewCompat.getLayoutDirection(viewPager2Memo) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                view.translationX = -currentPosOffset
            } else {
                view.translationX = currentPosOffset
            }
        } else {
            view.translationY = currentPosOffset
        }

    }


    private suspend fun onResumeDelay(): Unit {
        delay(300)
    }

    /**
     * A nested class rather than an inner one, so it holds the fragment only through mContext;
     * every button, whatever which is, triggers reloadMemos.
     */
    class FirstscreenDialogClickListener(private val mContext: FirstscreenFragment) : ButtonDialog.ButtonCallback {
        override fun onButtonClick(dialog: ButtonDialog, which: DialogButton) {
            mContext.reloadMemos()
        }
    }

}
