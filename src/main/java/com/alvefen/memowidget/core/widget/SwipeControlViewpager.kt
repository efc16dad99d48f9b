/*
 * A ViewPager whose swiping can be switched off and whose page-change animation speed can be
 * scaled. On construction it swaps the pager's private scroller for a CustomDurationScroller that
 * reuses the stock interpolator, and setScrollDurationFactor then acts on that instance. While
 * paging is disabled, both touch handlers return false, so no swipe starts.
 */
package com.alvefen.memowidget.core.widget

import scroller.CustomDurationScroller
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

class SwipeControlViewpager(
    context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var scroller: CustomDurationScroller? = null
    private var pagingEnabled = true

    init {
        this.initScroller()
    }

    // Replaces ViewPager's private scroller so the scroll duration can be scaled
    private fun initScroller() {
        // If any reflective step throws, the pager keeps its own scroller; if the replacement was
        // never built, setScrollDurationFactor does nothing.
        try {
            val viewpager = ViewPager::class.java
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolatorField = viewpager.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            // sInterpolator is static, hence the null receiver; reusing it keeps the stock easing
            // curve.
            val scrollerInterpolator = interpolatorField[null] as Interpolator
            this.scroller = CustomDurationScroller(context, scrollerInterpolator)
            scroller[this] = this.scroller
        } catch (e: Exception) {
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return false
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (pagingEnabled) super.onTouchEvent(ev) else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        scroller?.setScrollDurationFactor(scrollFactor)
    }
}
