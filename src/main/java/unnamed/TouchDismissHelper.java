/*
 * Builds touch listeners that run a dismiss action when a touch ends, while still passing every
 * event on to the target view's existing listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class TouchDismissHelper {
    public static final TouchDismissHelper INSTANCE = new TouchDismissHelper();

    private TouchDismissHelper() {
    }

    /**
     * view goes into viewRef and view2 into targetRef; the listener already installed on view2 is
     * captured as the delegate.
     */
    public static final DismissTouchListener create(DismissCallback onTouchDismiss, View view, View view2) {
        return new DismissTouchListener(onTouchDismiss, view, view2);
    }

    public static final class DismissTouchListener implements View.OnTouchListener {
        private final DismissCallback onDismiss;
        /**
         * Weak references keep this listener from holding either view in memory; a cleared
         * reference turns off the dismiss action.
         */
        private final WeakReference<View> targetRef;
        private final WeakReference<View> viewRef;

        private final View.OnTouchListener delegate;
        private boolean enabled;

        public DismissTouchListener(DismissCallback onTouchDismiss, View view, View view2) {
            this.onDismiss = onTouchDismiss;
            this.targetRef = new WeakReference<>(view2);
            this.viewRef = new WeakReference<>(view);
            // The delegate is read once, at construction, so a listener set on view2 later is not
            // forwarded to.
            this.delegate = ViewTouchUtils.getOnTouchListener(view2);
            this.enabled = true;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            View view2 = this.viewRef.get();
            View view3 = this.targetRef.get();
            if (!(view2 == null || view3 == null)) {
                // Action 1 is MotionEvent.ACTION_UP, so dismissal runs once per gesture as the
                // finger lifts, and only while both views are still alive.
                if (motionEvent.getAction() == 1) {
                    DismissHandler dismissHandler = DismissHandler.INSTANCE;
                    DismissHandler.dismiss(this.onDismiss, view2, view3);
                }
            }
            View.OnTouchListener onTouchListener = this.delegate;
            // The event counts as consumed only if a delegate exists and consumes it; without a
            // delegate this returns false.
            return onTouchListener != null && onTouchListener.onTouch(view, motionEvent);
        }
    }
}
