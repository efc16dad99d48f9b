/*
 * A horizontal strip of group colors: it inflates its own layout, fills a mutable list from
 * GroupColorRepository and hands that same list to a ColorListAdapter shown in a horizontal
 * RecyclerView. Taps on a color cell go to the listener set through setColorPickerListener, and
 * they are dropped while no listener is set. An optional "all" header and "more" footer are
 * inflated only when setVisibleAllHeader or setVisibleMoreFooter is called. The header carries a
 * marker image that shows while nothing specific is selected. setCurrentGroupColorItem can only
 * toggle that marker after setVisibleAllHeader has run, because imageViewHeaderSelected stays null
 * until then.
 */
package com.alvefen.memowidget.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.adapter.ColorListAdapter
import com.alvefen.memowidget.core.data.GroupColorItem
import unnamed.DimenRes
import unnamed.GroupColorRepository
import unnamed.LayoutRes
import unnamed.ViewIds

class ColorListPickerView : LinearLayout {
    private lateinit var recyclerViewColorList: RecyclerView
    private lateinit var textViewGroupGuide: TextView
    private lateinit var relativeColorPicker: RelativeLayout
    private lateinit var colorListAdapter: ColorListAdapter
    /**
     * This is the very instance the adapter was built with, so setCustomGroupColorItems edits it
     * in place. Assigning a new list here after construction would leave the adapter showing the
     * old one.
     */
    lateinit var groupColorItems: MutableList<GroupColorItem>
    private var colorPickerListener: ColorListAdapter.ColorSelectionListener? = null
    private var imageViewHeaderSelected: ImageView? = null

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        groupColorItems = ArrayList()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added by hand, so the layout's root params are
        // resolved against this LinearLayout but attaching happens explicitly.
        val view = inflater.inflate(LayoutRes.colorListPickerView, this, false)
        addView(view)
        groupColorItems = GroupColorRepository.getGroupColorItems(context).toMutableList()
        recyclerViewColorList = view.findViewById(ViewIds.recyclerViewColorList)
        textViewGroupGuide = view.findViewById(ViewIds.textViewGroupGuide)
        relativeColorPicker = view.findViewById(ViewIds.relativeColorPicker)
        // This is the compact height. setVisibleGroupColorGuide later replaces it with a taller
        // value, and nothing in this class shrinks it back.
        relativeColorPicker.layoutParams.height = this.resources.getDimension(DimenRes.colorPickerHeight).toInt()
        // Only onColorSelected is forwarded from the adapter. "All" and "more" reach the outside
        // listener through the header and footer click handlers below, so the adapter's own
        // versions of those callbacks are left empty.
        colorListAdapter = ColorListAdapter(groupColorItems, object : ColorListAdapter.ColorSelectionListener {
            override fun onAllColorSelected() {}
            override fun onMoreColorSelected() {}
            override fun onColorSelected(position: Int, groupColorItem: GroupColorItem) {
                colorPickerListener?.onColorSelected(position, groupColorItem)
                // Picking a concrete color clears the "all" marker, so the header and a color cell
                // never look selected at the same time.
                imageViewHeaderSelected?.visibility = View.INVISIBLE
            }
        })
        recyclerViewColorList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewColorList.adapter = colorListAdapter
    }

    private fun onMoreFooterClick(clicked: View) {
        colorPickerListener?.onMoreColorSelected()
    }

    private fun onAllHeaderClick(clicked: View) {
        colorPickerListener?.onAllColorSelected()
        imageViewHeaderSelected?.visibility = View.VISIBLE
    }

    fun setColorPickerListener(colorPickerListener: ColorListAdapter.ColorSelectionListener) {
        this.colorPickerListener = colorPickerListener
    }

    /**
     * A null argument means the "all" header is the current choice, which is also the default when
     * no argument is given. The full notifyDataSetChanged rebinds every cell, so the highlight on
     * the previously selected color goes away as well.
     */
    fun setCurrentGroupColorItem(groupColorItem: GroupColorItem? = null) {
        colorListAdapter.setSelectedItem(groupColorItem)
        if (groupColorItem == null) {
            imageViewHeaderSelected?.visibility = View.VISIBLE
        } else {
            imageViewHeaderSelected?.visibility = View.INVISIBLE
        }
        colorListAdapter.notifyDataSetChanged()
    }

    /**
     * The list is replaced in place instead of being reassigned, which keeps the adapter's
     * reference valid. An empty list simply leaves the strip with no color cells.
     */
    fun setCustomGroupColorItems(list: List<GroupColorItem>) {
        groupColorItems.clear()
        groupColorItems.addAll(list)
        colorListAdapter.notifyDataSetChanged()
    }

    fun setVisibleAllHeader() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutId = LayoutRes.colorListHeaderAll
        // Inflated with no parent, so the XML root's layout params are not applied. The size is
        // therefore set through the adapter's headerLayout below. If headerLayout or its params
        // are null, the sizing is skipped.
        val view = inflater.inflate(layoutId, null)
        // Calling this again rebinds the marker to the newly inflated header, so later toggles act
        // on that header only.
        imageViewHeaderSelected = view.findViewById(ViewIds.imageViewHeaderSelected)
        view.setOnClickListener { view1: View -> onAllHeaderClick(view1) }
        colorListAdapter.setHeaderView(view)
        var layoutParams = colorListAdapter.headerLayout?.layoutParams
        if (layoutParams != null) {
            // Width and height both use colorListHeaderSize, which makes the header a square cell.
            layoutParams.width = context.resources.getDimension(DimenRes.colorListHeaderSize).toInt()
        }
        layoutParams = colorListAdapter.headerLayout?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = context.resources.getDimension(DimenRes.colorListHeaderSize).toInt()
        }
    }

    /**
     * Only grows the picker and shows the guide text. There is no matching call that hides them
     * again.
     */
    fun setVisibleGroupColorGuide() {
        relativeColorPicker.layoutParams.height = this.resources.getDimension(DimenRes.colorPickerHeightWithGuide).toInt()
        textViewGroupGuide.visibility = View.VISIBLE
    }

    fun setVisibleMoreFooter() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutId = LayoutRes.colorListFooterMore
        val view = inflater.inflate(layoutId, null)
        view.setOnClickListener { view1: View -> onMoreFooterClick(view1) }
        colorListAdapter.setFooterView(view)
        // The footer reuses the header's dimension for both sides, so it matches the header's
        // square size.
        var layoutParams = colorListAdapter.footerLayout?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = context.resources.getDimension(DimenRes.colorListHeaderSize).toInt()
        }
        layoutParams = colorListAdapter.footerLayout?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = context.resources.getDimension(DimenRes.colorListHeaderSize).toInt()
        }
    }
}
