/*
 * Linear layout manager whose smooth scrolling brings the target item to the start edge of the
 * list, not merely into view. smoothScrollToPosition builds a PositionSmoothScroller, which asks
 * the enclosing manager for the scroll direction and snaps to start. scrollToPositionWithOffset
 * only delegates to the superclass.
 */
package me.thedaybefore.memowidget.core.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    /**
     * RecyclerView scroller
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made per call from the RecyclerView's context, which
        // LinearSmoothScroller needs to work out its scroll speed.
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected LinearLayoutManagerWithSmoothScroller() {
        super(null);
    }

    // simple SmoothScroller implementation
    private class PositionSmoothScroller extends LinearSmoothScroller {

        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target with the list's start whether it lies above or below, instead of
            // the default choice of the nearest edge.
            return SNAP_TO_START; // LinearSmoothScroller.SNAP_TO_START
        }

    }

}
