/*
 * Measures the soft keyboard height with an invisible popup that is zero pixels wide and full
 * height, and whose window resizes for input. The content view's layout listener compares each
 * visible display frame's bottom with the largest bottom seen so far and reports the gap to the
 * listener. show() defers the real showAtLocation by posting a runnable to the decor view. The
 * layout listener is registered in the constructor, so destroy() is what cancels a pending post,
 * unregisters the listener and dismisses the popup.
 */
package com.alvefen.memowidget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class KeyboardHeightPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private OnHeightChangedListener heightListener;
    private View anchorView;
    private final View contentView;
    private final Runnable showRunnable;
    /**
     * Starts at 0 and is only ever raised, never lowered, so it holds the tallest frame seen.
     */
    private int maxBottom;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View v = new View(activity);
        this.contentView = v;
        this.showRunnable = () -> {
            View anchor = this.anchorView;
            if (anchor == null) return;
            // Cleared before the checks so a later show() or destroy() finds no pending post to
            // cancel.
            this.anchorView = null;
            // The activity or window may have gone away between post and run, and showing without
            // a window token would fail.
            if (isShowing() || this.activity.isFinishing() || this.activity.isDestroyed() ||
                    !anchor.isAttachedToWindow() || anchor.getWindowToken() == null) return;
            try {
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            } catch (WindowManager.BadTokenException e) {
                dismiss();
            }
        };
        this.setContentView(v);
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With zero width nothing visible is drawn. The MATCH_PARENT height lets the resized frame
        // follow the keyboard.
        this.setWidth(0);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public void destroy() {
        if (this.anchorView != null) {
            this.anchorView.removeCallbacks(showRunnable);
        }
        this.anchorView = null;
        this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.dismiss();
    }

    public KeyboardHeightPopup show() {
        if (!this.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            View anchor = this.activity.getWindow().getDecorView();
            // Cancels an earlier post that has not run yet, so only one show attempt is queued.
            if (this.anchorView != null) {
                this.anchorView.removeCallbacks(showRunnable);
            }
            this.anchorView = anchor;
            this.anchorView.post(showRunnable);
        }
        return this;
    }

    public KeyboardHeightPopup setOnHeightChangedListener(OnHeightChangedListener listener) {
        this.heightListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        // The largest bottom seen is the frame without a keyboard; the gap to it is the keyboard height.
        if (rect.bottom > this.maxBottom) {
            this.maxBottom = rect.bottom;
        }

        // For example, if maxBottom is 2000 and the keyboard shrinks the frame's bottom to 1200,
        // 800 is reported; with the keyboard closed it is 0. The listener is called on every
        // layout pass, even when the value is unchanged.
        int heightDiff = this.maxBottom - rect.bottom;
        if (this.heightListener != null) {
            this.heightListener.onHeightChanged(heightDiff);
        }
    }

    public interface OnHeightChangedListener {
        void onHeightChanged(int height);
    }
}
