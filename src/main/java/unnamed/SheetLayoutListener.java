/*
 * Refits a bottom sheet on a limited number of global layout passes. setupBottomSheet creates it
 * with a shared countdown and the sheet's fitting state, and each pass calls
 * SheetDialogs.applyFitted with that state before counting down.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final IntHolder remainingPasses;
    final ViewTreeObserver treeObserver;
    final FrameLayout layout;
    final boolean expanded;
    final IntHolder lastHeight;
    final BottomSheetBehavior<FrameLayout> behavior;
    final BottomSheetDialog dialog;
    final MutableValue<ValueAnimator> animatorHolder;
    final IntHolder animatingHeight;
    final NestedScrollView scrollView;

    SheetLayoutListener(IntHolder remainingPasses, ViewTreeObserver treeObserver, FrameLayout layout, boolean expanded, IntHolder lastHeight,
                        BottomSheetBehavior<FrameLayout> behavior, BottomSheetDialog dialog, MutableValue<ValueAnimator> animatorHolder,
                        IntHolder animatingHeight, NestedScrollView scrollView) {
        this.remainingPasses = remainingPasses;
        this.treeObserver = treeObserver;
        this.layout = layout;
        this.expanded = expanded;
        this.lastHeight = lastHeight;
        this.behavior = behavior;
        this.dialog = dialog;
        this.animatorHolder = animatorHolder;
        this.animatingHeight = animatingHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        SheetDialogs.applyFitted(expanded, lastHeight, behavior, layout, dialog, animatorHolder, animatingHeight, scrollView);
        // The countdown starts at 4, so the refit runs on at most four passes. The listener also
        // goes when the observer captured at registration is no longer alive. Removal goes through
        // the layout's current observer because a dead observer throws on removal.
        if (--remainingPasses.value <= 0 || !treeObserver.isAlive()) {
            layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
