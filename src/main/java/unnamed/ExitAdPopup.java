/*
 * Shows a non-cancelable exit-confirmation dialog with a medium-rectangle AdMob banner, where
 * confirming calls onExit. requestAd builds the dialog through buildExitDialog, puts the shared
 * AdView into its container and starts loading; adListener reveals the container once the ad
 * arrives. show() uses an already built dialog or builds one through load(), and finishes the host
 * activity when no dialog can be built or showing throws. Each dismissal tears down the AdView and
 * requests a fresh dialog and ad, so the next show has one ready. destroy() sets the destroyed
 * flag, which stops every later request, build and show, and releases all views on the main
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAdPopup extends BaseExitAd {

    @Nullable
    private MaterialDialog dialog;

    @Nullable
    private AdView adView;

    @Nullable
    private RelativeLayout adContainer;

    @Nullable
    private TextView messageText;

    @Nullable
    private View loadingView;

    @Nullable
    private ImageView iconView;

    @Nullable
    private LinearLayout rootLayout;

    @Nullable
    private AdRequest adRequest;

    /**
     * Volatile because destroy() may run off the main thread while the listener and main-thread
     * code read it.
     */
    private volatile boolean destroyed;

    /**
     * One listener instance is attached to every AdView created here; it holds only the view
     * fields set by the latest buildExitDialog.
     */
    private final AdListener adListener =
            new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Late callbacks after destroy, or while the activity is finishing, change
                    // nothing.
                    if (destroyed || isActivityUnavailable()) {
                        return;
                    }
                    TextView message = messageText;
                    if (message == null) {
                        return;
                    }
                    View loader = loadingView;
                    if (loader == null) {
                        return;
                    }
                    ViewGroup container = adContainer;
                    if (container == null) {
                        return;
                    }
                    Log.i("AdTag", "애드몹 후면 success ");
                    // Marks the ad as loaded so isReady() turns true, then swaps the message and
                    // loader for the ad container.
                    setLoaded(true);
                    message.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                }
            };

    /**
     * Only stores its arguments in base-class fields; no ad is requested until load() or show().
     */
    public ExitAdPopup(
            @NonNull Activity activity,
            @NonNull String adMobKey,
            @NonNull CloseAdManager closeAdManager) {
        super();
        hostActivity = activity;
        setAdUnitId(adMobKey);
        this.closeAdManager = closeAdManager;
    }

    private void onExitConfirmed(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        onExit();
    }

    private static void onDialogCancelled(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        // Cancel needs no extra handling.
    }

    /**
     * Runs on every dismissal, including the one releaseResources triggers; there destroyed is
     * already true, so the ad is torn down and no new request is made.
     */
    private void onDialogDismissed(@NonNull DialogInterface dialogInterface) {
        removeAdViews();
        dialog = null;
        destroyAdView();
        if (!destroyed) {
            requestAd();
        }
    }

    @Override
    @NonNull
    public AdHandle show() {
        if (destroyed || isActivityUnavailable()) {
            return this;
        }

        MaterialDialog materialDialog = dialog;
        if (materialDialog != null) {
            // If the window cannot be shown, the activity is finished so that the exit still
            // happens.
            try {
                materialDialog.show();
            } catch (Exception ignored) {
                Activity activity = hostActivity;
                if (activity != null) {
                    activity.finish();
                }
            }
            return this;
        }

        // Builds the dialog synchronously while the ad loads in the background, so the dialog
        // appears with the default message until onAdLoaded swaps in the ad.
        load();
        materialDialog = dialog;
        if (materialDialog != null) {
            try {
                materialDialog.show();
            } catch (Exception ignored) {
                Activity activity = hostActivity;
                if (activity != null) {
                    activity.finish();
                }
            }
            return this;
        }

        // Reached when no dialog could be built, for example when the ad unit id is null; the user
        // exits without seeing a prompt.
        Activity activity = hostActivity;
        if (activity != null) {
            activity.finish();
        }
        return this;
    }

    @Override
    @NonNull
    public AdHandle load() {
        requestAd();
        return this;
    }

    @Override
    public boolean isReady() {
        return isLoaded();
    }

    /**
     * The callback is ignored and never stored.
     */
    @Override
    @NonNull
    public AdHandle setCallback(@Nullable AdHandle.Callback callback) {
        return this;
    }

    @Override
    @NonNull
    public AdHandle destroy() {
        destroyed = true;
        // View teardown must run on the main thread; from any other thread it is posted to the
        // main looper, and the destroyed flag is already set beforehand.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            releaseResources();
        } else {
            new Handler(Looper.getMainLooper()).post(this::releaseResources);
        }
        return this;
    }

    private void requestAd() {
        if (destroyed || isActivityUnavailable()) {
            return;
        }

        // The AdView is reused across requests and a View can have only one parent, so it must
        // leave the old container before buildExitDialog adds it to the new one.
        removeAdViews();
        adRequest = new AdRequest.Builder().build();

        AdView view = adView;
        if (view == null) {
            Activity activity = hostActivity;
            if (activity == null) {
                return;
            }
            view = new AdView(activity);
            view.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView = view;
            String adUnitId = getAdUnitId();
            // With no ad unit id the method returns before building a dialog, so show() falls
            // through to finishing the activity.
            if (adUnitId == null) {
                return;
            }
            view.setAdUnitId(adUnitId);
            view.setAdListener(adListener);
        }

        buildExitDialog();

        AdRequest request = adRequest;
        // Checked again because destroy() may have run on another thread while the dialog was
        // being built.
        if (request == null || destroyed) {
            return;
        }

        AdView currentAdView = adView;
        if (currentAdView != null) {
            currentAdView.loadAd(request);
        }
    }

    private void buildExitDialog() {
        if (destroyed || isActivityUnavailable()) {
            return;
        }

        Activity activity = hostActivity;
        if (activity == null) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The root is stored even when null; every later step needs it and the other views it
        // holds.
        LinearLayout root = (LinearLayout) layoutInflater.inflate(LayoutRes.exit_ad_dialog, null);
        rootLayout = root;
        if (root == null) {
            return;
        }

        adContainer = (RelativeLayout) root.findViewById(ViewIds.ad_container);
        loadingView = root.findViewById(ViewIds.loading_view);
        messageText = root.findViewById(ViewIds.message_text);
        iconView = root.findViewById(ViewIds.icon_view);

        ViewGroup container = adContainer;
        TextView message = messageText;
        ImageView icon = iconView;
        // A missing view leaves dialog null, so show() finishes the activity.
        if (container == null || message == null || icon == null) {
            return;
        }

        message.setText(MemoWidgetPrefs.PrefsHelper.getExitMessage(activity));

        MaterialDialog.Builder builder =
                DialogHelper.style(new MaterialDialog.Builder(activity));
        builder.customView(root, false);
        builder.positiveText(activity.getString(StringRes.common_exit));
        builder.onPositive(this::onExitConfirmed);
        builder.negativeText(activity.getString(StringRes.common_cancel));
        builder.onNegative(ExitAdPopup::onDialogCancelled);

        dialog = builder.build();
        // Not cancelable, so back presses and outside taps cannot close it; only the two buttons
        // dismiss it.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        if (adView == null) {
            AdView view = new AdView(activity);
            view.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView = view;
            String adUnitId = getAdUnitId();
            if (adUnitId == null) {
                return;
            }
            view.setAdUnitId(adUnitId);
            view.setAdListener(adListener);
        }

        AdView currentAdView = adView;
        if (currentAdView == null) {
            return;
        }

        // The 250 dp height matches the 300x250 dp medium-rectangle size set on the AdView.
        container.addView(currentAdView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewUtils.dpToPx(250.0f, activity)));

        MaterialDialog materialDialog = dialog;
        if (materialDialog != null) {
            // This listener drives the teardown and re-request cycle in onDialogDismissed.
            materialDialog.setOnDismissListener(this::onDialogDismissed);
        }

        Log.v("Exit", "스텝4_디폴트애드몹호출");

        message.setVisibility(View.GONE);
        View loader = loadingView;
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
        icon.setVisibility(View.GONE);
        // Replaces the exit message set earlier, so the dialog opens with loader and icon hidden
        // and the default text visible until the ad loads.
        message.setText(activity.getString(StringRes.exit_msg_default));
        message.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    private void removeAdViews() {
        ViewGroup container = adContainer;
        if (container == null) {
            return;
        }

        // Walks backwards so a removal does not shift the children still to be checked; for
        // example, with 3 children it visits indices 2, 1 and 0.
        for (int index = container.getChildCount() - 1; index > -1; index--) {
            if (container.getChildAt(index) instanceof AdView) {
                container.removeView(container.getChildAt(index));
            }
        }
    }

    private void destroyAdView() {
        AdView view = adView;
        if (view == null) {
            return;
        }

        try {
            // Swapping in a listener with no overrides keeps later callbacks from this view away
            // from adListener; any failure during destroy is ignored.
            view.setAdListener(new DetachListener());
            view.destroy();
        } catch (Exception ignored) {
        }

        // Clears the field only if it still holds the view that was just destroyed.
        if (adView == view) {
            adView = null;
        }
    }

    private void releaseResources() {
        destroyed = true;
        try {
            Dialog materialDialog = dialog;
            // A dialog that is still showing is dismissed, which runs onDialogDismissed before the
            // field is nulled.
            if (materialDialog != null && materialDialog.isShowing()) {
                MaterialDialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }

        dialog = null;
        removeAdViews();
        destroyAdView();
        adRequest = null;
        adContainer = null;
        messageText = null;
        loadingView = null;
        iconView = null;
        rootLayout = null;
        // Runs last, after every view reference has been dropped.
        onReleased();
    }

    /**
     * A null, finishing or destroyed activity all count as unavailable.
     */
    private boolean isActivityUnavailable() {
        Activity activity = hostActivity;
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    public View getLoadingView() {
        return loadingView;
    }

    public RelativeLayout getAdContainer() {
        return adContainer;
    }

    public TextView getMessageText() {
        return messageText;
    }

    /**
     * Overrides nothing, so the base AdListener's empty callbacks absorb late events.
     */
    public static final class DetachListener extends AdListener {
        DetachListener() {
            super();
        }
    }
}
