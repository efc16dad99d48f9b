/*
 * Makes smooth scrolling to a position bring the target item flush with the top of the list,
 * rather than stopping as soon as it is visible. Each call builds a fresh inner scroller that
 * takes its direction from this manager and whose vertical snap preference pins the item to the
 * start.
 */
package com.alvefen.memowidget.core.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // requireNonNull throws if the RecyclerView has no context.
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(Objects.requireNonNull(recyclerView.getContext()));
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPositionWithOffset(int i, int i2) {
        super.scrollToPositionWithOffset(i, i2);
    }

    /**
     * Calling the one-argument super constructor gives vertical orientation without reversed
     * layout.
     */
    protected LinearLayoutManagerWithSmoothScroller() {
        super(null);
    }

    private final class PositionSmoothScroller extends LinearSmoothScroller {
        PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegating to the outer manager makes the vector follow its orientation and
            // reverse-layout settings.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        // 대상 항목을 화면 위쪽에 맞춥니다.
        @Override
        protected int getVerticalSnapPreference() {
            // -1 equals LinearSmoothScroller.SNAP_TO_START.
            return -1;
        }
    }
}
