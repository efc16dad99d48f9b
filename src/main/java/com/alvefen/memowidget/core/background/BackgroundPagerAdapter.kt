/*
 * Supplies BackgroundImageFragment pages to a ViewPager through FragmentPagerAdapter, passing the
 * constructor's type, source, size and ratio to each page it builds. The page count comes from a
 * companion field shared by every instance. currentFragment is set both when getItem builds a page
 * and when instantiateItem returns one.
 */
package com.alvefen.memowidget.core.background

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.isseiaoki.simplecropview.CropImageView
import unnamed.ArrayRes

class BackgroundPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val type: String,
    private var source: String?,
    private val width: Int,
    private val height: Int,
    private val ratio: Int
) : FragmentPagerAdapter(fm) {


    private lateinit var currentFragment: BackgroundImageFragment

    companion object {
        /**
         * Private and never assigned in this class, so it stays 1 and every adapter shows a single
         * page.
         */
        private var pageCount = 1
    }

    init {
        CropImageView.CropMode.FIT_IMAGE.id
    }

    override fun getCount(): Int {
        return pageCount
    }

    /**
     * Each branch makes the same newInstance call with the same arguments, so type only gets
     * passed on and does not change which fragment is made.
     */
    override fun getItem(position: Int): Fragment {
        return when (type) {
            "first" -> {
                currentFragment =
                    BackgroundImageFragment.newInstance(
                        type,
                        source,
                        width,
                        height,
                        ratio
                    )
                currentFragment
            }
            "sticker" -> {
                currentFragment =
                    BackgroundImageFragment.newInstance(
                        type,
                        source,
                        width,
                        height,
                        ratio
                    )
                currentFragment
            }
            "background" -> {
                currentFragment =
                    BackgroundImageFragment.newInstance(
                        type,
                        source,
                        width,
                        height,
                        ratio
                    )
                currentFragment
            }
            else -> {
                currentFragment =
                    BackgroundImageFragment.newInstance(
                        type,
                        source,
                        width,
                        height,
                        ratio
                    )
                currentFragment
            }
        }
    }


    override fun getPageTitle(position: Int): CharSequence? {
        // Indexes the page_titles array by position, so the array needs at least getCount entries.
        return context.resources.getStringArray(ArrayRes.page_titles)[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // FragmentPagerAdapter may return a fragment the FragmentManager already holds without
        // calling getItem, so currentFragment is reset here to the instance actually used; the
        // cast throws for any other fragment class.
        val fragment = super.instantiateItem(container, position) as Fragment

        if (type == "background") {
            currentFragment = fragment as BackgroundImageFragment
            return currentFragment
        } else {
            currentFragment = fragment as BackgroundImageFragment
            return currentFragment
        }
    }
}
