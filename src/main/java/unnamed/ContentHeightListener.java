/*
 * Sizes a NestedScrollView once from its first child's height. setupPeekHeight registers it, and
 * on the first global layout pass it sets the view's height against a limit and then unregisters
 * itself.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class ContentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NestedScrollView scrollView;
    final boolean expanded;
    final int maxHeight;

    ContentHeightListener(NestedScrollView scrollView, boolean expanded, int maxHeight) {
        this.scrollView = scrollView;
        this.expanded = expanded;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onGlobalLayout() {
        int height = scrollView.getChildAt(0).getHeight();
        boolean expandedNow = expanded;
        int limit = maxHeight;
        // Expanded takes the larger of child height and limit, otherwise the smaller; with limit
        // 1920, a 600 child gives 1920 expanded and 600 collapsed.
        int targetHeight = expandedNow ? Math.max(height, limit) : Math.min(height, limit);
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
        params.height = targetHeight;
        scrollView.setLayoutParams(params);
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
