package com.alvefen.memowidget.web;

import android.os.SystemClock;

/**
 * Two presses to leave: a back press counts as the second one when it comes within two seconds
 * of the registered first.
 */
public final class BackPressAdManager {
    private static final long WINDOW_MILLIS = 2000L;
    private static BackPressAdManager instance;
    private long firstPressAt = -WINDOW_MILLIS;

    private BackPressAdManager() {
    }

    public static synchronized BackPressAdManager getInstance() {
        if (instance == null) {
            instance = new BackPressAdManager();
        }
        return instance;
    }

    public boolean isBackPressedOnce() {
        return SystemClock.elapsedRealtime() - firstPressAt < WINDOW_MILLIS;
    }

    public void registerBackPress() {
        firstPressAt = SystemClock.elapsedRealtime();
    }
}
