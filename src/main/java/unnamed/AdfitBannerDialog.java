/*
 * Shows a MaterialDialog that holds a Kakao AdFit 300x250 banner, then tears the banner down when
 * the dialog is dismissed or the object is destroyed. show() inflates the layout, builds the
 * dialog, creates and configures a BannerAdView, starts loading it, adds it to the container and
 * shows the dialog. The listener hides the title, placeholder and icon once an ad loads, or
 * records failure. onDialogDismissed and release() both detach the listener and destroy the
 * banner, and destroy() runs release() on the main looper. The volatile destroyed flag is checked
 * by show() and by the callbacks, so nothing touches views after destroy().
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdfitBannerDialog extends AdDialogBase {
    private BannerAdView adView;
    private MaterialDialog dialog;
    private LinearLayout dialogLayout;
    private RelativeLayout adContainer;
    private View placeholderView;
    private TextView titleView;
    private ImageView view;
    /**
     * Written by destroy() on any thread and read on the main thread, so volatile makes the write
     * visible at once.
     */
    private volatile boolean destroyed;
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdFailed(int errorCode) {
            // After destroy() the failure is ignored, so fail() is never reached for a released
            // dialog.
            if (AdfitBannerDialog.isDestroyed(AdfitBannerDialog.this)) {
                return;
            }
            // Clearing the loaded flag makes hasAd() return false before the base class's fail()
            // runs.
            AdfitBannerDialog.this.setAdLoaded(false);
            AdfitBannerDialog.this.fail();
        }

        @Override
        public void onAdLoaded() {
            // A null, finishing or destroyed activity counts as finishing here, so a late load
            // result does not change views.
            if (!AdfitBannerDialog.isDestroyed(AdfitBannerDialog.this) && !AdfitBannerDialog.isFinishing(AdfitBannerDialog.this)) {
                // These views are null before show() and after release(); in either case the
                // callback changes nothing.
                View titleView = AdfitBannerDialog.this.getTitleView();
                if (titleView != null) {
                    View placeholderView = AdfitBannerDialog.this.getPlaceholderView();
                    if (placeholderView != null) {
                        View adContainer = AdfitBannerDialog.this.getAdContainer();
                        if (adContainer != null) {
                            AdfitBannerDialog.this.setAdLoaded(true);
                            // 8 is View.GONE and 0 is View.VISIBLE, so the ad container replaces
                            // the title, placeholder and icon.
                            titleView.setVisibility(8);
                            placeholderView.setVisibility(8);
                            ImageView icon = AdfitBannerDialog.this.view;
                            if (icon != null) {
                                icon.setVisibility(8);
                            }
                            adContainer.setVisibility(0);
                        }
                    }
                }
            }
        }
    };

    /**
     * Only stores the activity, client ID and listener; no views or banner exist until show().
     */
    public AdfitBannerDialog(Activity activity, String clientId, AdEventListener eventListener) {
        super();
        this.activity = activity;
        setClientId(clientId);
        this.eventListener = eventListener;
    }

    /**
     * The dismiss listener clears the dialog and destroys the banner but keeps the view fields,
     * unlike release(). The field is cleared before destroy(), so a later release() finds it null
     * and skips a second destroy. The listener is detached first so the banner cannot call back
     * into this object, and exceptions from destroy() are swallowed.
     */
    public static void onDialogDismissed(AdfitBannerDialog adDialog, DialogInterface dialogInterface) {
        adDialog.removeAdViews();
        adDialog.dialog = null;
        BannerAdView adView = adDialog.adView;
        adDialog.adView = null;
        if (adView != null) {
            try {
                adView.setAdListener(null);
                adView.destroy();
            } catch (Exception e) {
            }
        }
    }

    public static void releaseNow(AdfitBannerDialog adDialog) {
        adDialog.release();
    }

    /**
     * The negative button does no work of its own.
     */
    public static void onNegativeClicked(MaterialDialog materialDialog, DialogAction action) {
    }

    /**
     * The positive button hands control to closeAd() in the base class.
     */
    public static void dialogInterface(AdfitBannerDialog dialogInterface, MaterialDialog materialDialog, DialogAction action) {
        dialogInterface.closeAd();
    }

    /**
     * Static accessors let the anonymous listener read state through the enclosing instance.
     */
    public static final boolean isFinishing(AdfitBannerDialog adDialog) {
        return adDialog.isActivityFinishing();
    }

    public static final boolean isDestroyed(AdfitBannerDialog adDialog) {
        return adDialog.destroyed;
    }

    /**
     * Sets destroyed first, so callbacks that arrive during teardown are ignored. A dismiss
     * failure is swallowed so teardown continues. Because both paths null adView before destroying
     * it, whichever of release() and the dismiss listener runs second skips the banner destroy.
     */
    private final void release() {
        this.destroyed = true;
        try {
            Dialog currentDialog = this.dialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                MaterialDialog materialDialog = this.dialog;
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
        this.dialog = null;
        this.removeAdViews();
        BannerAdView adView = this.adView;
        this.adView = null;
        if (adView != null) {
            try {
                adView.setAdListener(null);
                adView.destroy();
            } catch (Exception e) {
            }
        }
        this.adContainer = null;
        this.titleView = null;
        this.placeholderView = null;
        this.view = null;
        this.dialogLayout = null;
        // Base-class hook, called only after every field has been cleared.
        this.onReleased();
    }

    /**
     * With no activity this returns true, which makes show() and onAdLoaded bail out.
     */
    private final boolean isActivityFinishing() {
        Activity activity = this.activity;
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    // Removes banner views left in the container by an earlier show.
    private final void removeAdViews() {
        ViewGroup container = this.adContainer;
        if (container != null) {
            // Walks backwards so that removing a child does not shift the indexes still to be
            // checked; only BannerAdView children are removed.
            for (int i = container.getChildCount() - 1; -1 < i; i--) {
                if (container.getChildAt(i) instanceof BannerAdView) {
                    container.removeView(container.getChildAt(i));
                }
            }
        }
    }

    @Override
    public AdHandle show() {
        // When destroyed or the activity is finishing, show() builds nothing and still returns
        // this.
        if (!this.destroyed && !this.isActivityFinishing()) {
            // Runs before the container field is replaced, so it clears the banner left in the
            // previous layout.
            this.removeAdViews();
            Log.i("AdTag", "try adfit");
            Activity activity = this.activity;
            if (activity != null) {
                View inflated = LayoutInflater.from(activity).inflate(LayoutRes.adfitDialog, null);
                LinearLayout layout = (LinearLayout) inflated;
                this.dialogLayout = layout;
                if (layout != null) {
                    this.adContainer = (RelativeLayout) layout.findViewById(ResourceIds.adContainer);
                    this.placeholderView = layout.findViewById(ResourceIds.placeholder);
                    this.titleView = (TextView) layout.findViewById(ResourceIds.title);
                    ImageView ivAppIcon = (ImageView) layout.findViewById(ResourceIds.icon);
                    this.view = ivAppIcon;
                    RelativeLayout adContainer = this.adContainer;
                    if (adContainer != null) {
                        TextView titleView = this.titleView;
                        // If any required view is missing from the layout, the method falls
                        // through and returns without showing anything.
                        if (titleView != null && ivAppIcon != null) {
                            titleView.setText(MemoWidgetPrefs.Companion.getExitMessage(activity));
                            MaterialDialog.Builder builder = DialogHelper.applyDefaults(new MaterialDialog.Builder(activity));
                            builder.customView(layout, false);
                            builder.title(activity.getString(StringRes.common_exit));
                            builder.onPositive((materialDialog, action) -> dialogInterface(this, materialDialog, action));
                            builder.negativeText(activity.getString(StringRes.common_cancel));
                            builder.onNegative(AdfitBannerDialog::onNegativeClicked);
                            // The dialog is built here but not shown until the banner is
                            // configured and attached.
                            this.dialog = builder.build();
                            (this.adView = new BannerAdView(activity)).setClientId(getClientId());
                            BannerAdView bannerAdView = this.adView;
                            if (bannerAdView != null) {
                                // Refresh interval, unit size and listener are all set before
                                // loadAd(), so the listener is in place before any load result can
                                // arrive.
                                bannerAdView.setRequestInterval(12);
                            }
                            bannerAdView = this.adView;
                            if (bannerAdView != null) {
                                bannerAdView.setAdUnitSize("300x250");
                            }
                            bannerAdView = this.adView;
                            if (bannerAdView != null) {
                                bannerAdView.setAdListener(this.adListener);
                            }
                            bannerAdView = this.adView;
                            if (bannerAdView != null) {
                                bannerAdView.loadAd();
                            }
                            bannerAdView = this.adView;
                            if (bannerAdView != null) {
                                // -2 is WRAP_CONTENT for the width; the height is 250 dp converted
                                // to pixels, which matches the 250-high unit size.
                                adContainer.addView(bannerAdView, new ViewGroup.LayoutParams(-2, ViewUtils.dpToPx(250.0F, activity)));
                                Dialog currentDialog = this.dialog;
                                if (currentDialog != null) {
                                    // Set only once a banner exists, so dismissing the dialog
                                    // always has a banner to destroy.
                                    currentDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(this, dialogInterface));
                                }
                                // The title, placeholder and icon stay visible next to the
                                // container until onAdLoaded hides them.
                                titleView.setVisibility(0);
                                View placeholderView = this.placeholderView;
                                if (placeholderView != null) {
                                    placeholderView.setVisibility(0);
                                }
                                ivAppIcon.setVisibility(0);
                                adContainer.setVisibility(0);
                                try {
                                    MaterialDialog materialDialog = this.dialog;
                                    if (materialDialog != null) {
                                        // This is the only return that follows a successful show;
                                        // every other path reaches the final return.
                                        materialDialog.show();
                                        return this;
                                    }
                                } catch (Exception e) {
                                    // If showing the dialog throws, the whole activity is
                                    // finished.
                                    Activity current = this.activity;
                                    if (current != null) {
                                        current.finish();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return this;
    }

    @Override
    public AdHandle prepare() {
        return this;
    }

    @Override
    public boolean hasAd() {
        return this.isAdLoaded();
    }

    @Override
    public AdHandle setListener(AdHandle.OnLoadListener l) {
        return this;
    }

    @Override
    public AdHandle destroy() {
        // The flag is set on the calling thread, so callbacks stop even before release() gets to
        // run.
        this.destroyed = true;
        // release() dismisses the dialog and touches views, so off the main thread it is posted to
        // the main looper instead.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            this.release();
            return this;
        }
        new Handler(Looper.getMainLooper()).post(() -> releaseNow(this));
        return this;
    }

    /**
     * Read by the ad listener when an ad loads.
     */
    public final View getPlaceholderView() {
        return this.placeholderView;
    }

    public final RelativeLayout getAdContainer() {
        return this.adContainer;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
