/*
 * One-shot window focus listener: it ignores focus loss, and on gaining focus it unregisters
 * itself and asks AppLockLifecycleCallbacks to commit the lock fragment, which is still dropped if
 * that fragment is no longer the owned one.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.alvefen.memowidget.core.lock.LockScreenFragment;

public final class PinLockFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    final View decorView;
    final AppLockLifecycleCallbacks appLock;
    final FragmentActivity activity;
    final LockScreenFragment fragment;

    PinLockFocusListener(View view, AppLockLifecycleCallbacks appLock, FragmentActivity activity, LockScreenFragment fragment) {
        decorView = view;
        this.appLock = appLock;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        // Removal is done only on a live observer, because ViewTreeObserver rejects calls on a
        // dead one.
        if (observer.isAlive()) {
            observer.removeOnWindowFocusChangeListener(this);
        }
        AppLockLifecycleCallbacks.showLockScreen(appLock, activity, fragment);
    }
}
