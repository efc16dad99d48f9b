/*
 * Makes smoothScrollToPosition scroll until the target item lines up with the start of the list.
 * Each request builds a fresh LinearSmoothScroller that snaps vertically to the start and takes
 * its direction from this layout manager.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Context is passed as null; the scroller takes its context from the RecyclerView at each call.
 */
class LinearLayoutManagerWithSmoothScroller protected constructor() : LinearLayoutManager(null) {
    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        super.scrollToPositionWithOffset(position, offset)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: ContextSmoothScroller = ContextSmoothScroller(recyclerView.context)
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }

    private inner class ContextSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        /**
         * Delegates to the outer manager so the scroller knows which way to move toward a position
         * that is not laid out yet.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition)
        }
    }
}
