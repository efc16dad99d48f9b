/*
 * Ties a pending welcome sheet to its activity's lifecycle through flags created in
 * SheetDialogs.showWelcomeSheet. When the activity starts after a show attempt has been recorded,
 * it retries through SheetDialogs.showWhenReady. When the activity is destroyed, it does the same
 * cleanup as the sheet's dismiss listener.
 */
package unnamed;

import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SheetLifecycleObserver implements DefaultLifecycleObserver {
    final BooleanHolder resolved;
    final BooleanHolder dismissed;
    final AppCompatActivity activity;
    final ContentSheetDialog dialog;
    final boolean expanded;
    final BooleanHolder shown;
    final Handler handler;
    final BottomSheetContentBinding binding;

    SheetLifecycleObserver(BooleanHolder resolved, BooleanHolder dismissed, AppCompatActivity activity, ContentSheetDialog dialog, boolean expanded,
                           BooleanHolder shown, Handler handler, BottomSheetContentBinding binding) {
        this.resolved = resolved;
        this.dismissed = dismissed;
        this.activity = activity;
        this.dialog = dialog;
        this.expanded = expanded;
        this.shown = shown;
        this.handler = handler;
        this.binding = binding;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Setting dismissed makes later show attempts and image callbacks return early, and
        // clearing the handler drops the queued show runnable.
        dismissed.value = true;
        handler.removeCallbacksAndMessages(null);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        ImageView imageView = binding.imageView;
        imageLoader.clear(imageView);
        activity.getLifecycle().removeObserver(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Retries only after showIfReady has run at least once; an attempt made before STARTED
        // only set this flag. The shown flag keeps show() from running twice, although the sheet
        // wiring is redone.
        BooleanHolder resolvedFlag = resolved;
        if (resolvedFlag.value) {
            SheetDialogs.showWhenReady(dismissed, activity, resolvedFlag, dialog, expanded, shown);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
