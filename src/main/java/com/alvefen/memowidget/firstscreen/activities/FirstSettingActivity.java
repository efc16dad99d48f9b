package com.alvefen.memowidget.firstscreen.activities;

import android.view.View;

/**
 * Reapplied on every start, not only on create, so the immersive layout is set again each time the
 * activity comes back into view.
 */
public final class FirstSettingActivity extends Hilt_FirstSettingActivity {
    // Stable fullscreen immersive layout; the light variant also sets the light status bar flag.
    protected final void setImmersiveMode(boolean lightStatusBar) {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(lightStatusBar ? 11520 : 3328);
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideSystemBars();
        markNotLockscreenActive();
        setImmersiveMode(false);
    }
}
