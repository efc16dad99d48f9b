/*
 * Base activity that other screens extend to share ad handling, analytics setup and system bar
 * styling. onCreate fetches the analytics instance, and loadAdLayout builds a DisplayAdManager
 * over the content view. The lifecycle callbacks then pause, resume or destroy that same instance,
 * so the ad manager field is the state they share. The static helpers read status and navigation
 * bar heights from platform dimension resources. The protected helpers let subclasses switch
 * between light and default bar icons, make the status bar transparent, and force night mode.
 */
package me.thedaybefore.memowidget.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import me.thedaybefore.memowidget.core.ads.DisplayAdManager;
import me.thedaybefore.memowidget.core.analytics.AnalyticsManager;
import me.thedaybefore.memowidget.core.helper.CommonHelper;
import me.thedaybefore.memowidget.core.theme.CommonUtil;
import me.thedaybefore.memowidget.core.window.WindowUtil;

public class ParentActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs; subclasses read it directly.
     */
    public AnalyticsManager analyticsManager;

    /**
     * Non-null only between loadAdLayout and the next destroyDisplayAd, so every lifecycle
     * callback checks for null before using it.
     */
    private DisplayAdManager displayAdManager;

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such dimension, leaving the result
        // at 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // Falls back to the app's own dimension when the platform one cannot be found.
            statusBarHeight = (int) context.getResources().getDimension(R.dimen.status_bar_height);
        }
        return statusBarHeight;
    }

    private void setLightModeStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // ORs both light flags into the current mask, so other visibility flags already set
            // stay in place.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    protected void checkDarkMode() {
        // Forces a mode only when the system has no dark mode setting of its own; otherwise the
        // default night mode is left untouched.
        if (!CommonUtil.isSystemDarkModeAvailable()) {
            if (CommonHelper.isDarkModeEnabled(this)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }

    protected void clearLightModeStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Clears just the two light flags and leaves the rest of the mask as it was.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public void destroyDisplayAd() {
        try {
            if (displayAdManager != null) {
                displayAdManager.destroy();
                // Nulling the field lets loadAdLayout build a new manager; if destroy throws, the
                // field keeps the old instance.
                displayAdManager = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getActionBarHeight() {
        TypedValue typedValue = new TypedValue();
        // Returns 0 when the theme does not define actionBarSize.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        return 0;
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    public boolean isGooglePlayServiceWorking() {
        boolean isWorking = false;
        try {
            // Counts as working only when this call returns 0; any exception leaves the result
            // false.
            if (com.google.android.gms.common.b.o().g(this) == 0) {
                isWorking = true;
            }
        } catch (Exception e) {
        }
        return isWorking;
    }

    public void loadAdLayout() {

        CommonHelper.recordAdLayoutLoad(this);

        // Any existing ad is torn down first, so each call starts over, and nothing is shown when
        // ads are removed.
        destroyDisplayAd();
        if (CommonHelper.isAdRemoved(this)) return;

        // Still non-null here only if the destroy above threw, in which case the old manager is
        // shown again.
        if (displayAdManager == null) {
            displayAdManager = new DisplayAdManager(this, findViewById(android.R.id.content), 1);
        }
        displayAdManager.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsManager = AnalyticsManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyDisplayAd();
    }

    @Override
    protected void onPause() {
        // The ad is paused before the superclass pause runs.
        if (displayAdManager != null) {
            displayAdManager.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Ads may have been removed while the screen was away, so the ad is destroyed instead of
        // resumed.
        if (CommonHelper.isAdRemoved(this)) {
            destroyDisplayAd();
        } else {
            if (displayAdManager != null) {
                displayAdManager.resume();
            }
        }
        super.onResume();
    }

    protected void setStatusBarAndNavigationBarColors() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBackground));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }

        // Outside night mode the bars get dark icons for a light background; at night the light
        // flags are cleared.
        if (!CommonUtil.isNightMode(this)) {
            setLightModeStatusBar();
        } else {
            clearLightModeStatusBar();
        }
    }

    protected void setStatusbarTransparent() {
        if (Build.VERSION.SDK_INT > 20) {
            // An SDK above 20 means Lollipop or later. This replaces the whole visibility mask, so
            // light-bar flags set earlier are dropped, and setStatusBarAndNavigationBarColors must
            // run after it to restore them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowUtil.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            // set color to transparent
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    public void tintMenuIcon(MenuItem item, int color) {
        final Drawable normalDrawable = item.getIcon();
        // Wrapping gives a drawable that DrawableCompat can tint on older API levels too, and it
        // then replaces the item's icon.
        final Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        DrawableCompat.setTint(wrapDrawable, color);

        item.setIcon(wrapDrawable);
    }
}
