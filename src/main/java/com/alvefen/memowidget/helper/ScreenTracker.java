/*
 * Forwards screen views and category/action/label events to one shared AnalyticsTracker through a
 * lazily created, process-wide instance.
 */
package com.alvefen.memowidget.helper;

import android.content.Context;

import com.alvefen.memowidget.common.AnalyticsTracker;

/**
 * The older screens' names for tracking a screen view or a category/action/label event.
 */
public final class ScreenTracker {
    /**
     * Created on the first getInstance call; the context passed to later calls is ignored.
     */
    private static ScreenTracker instance;
    private final AnalyticsTracker tracker;

    private ScreenTracker(Context context) {
        this.tracker = AnalyticsTracker.getInstance(context);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ScreenTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenTracker(context);
        }
        return instance;
    }

    public void logEvent(String category, String action, String label) {
        tracker.sendEvent(category, action, label);
    }

    /**
     * Sends exactly what logEvent sends.
     */
    public void track(String category, String action, String label) {
        tracker.sendEvent(category, action, label);
    }

    public void logScreen(String screenName) {
        tracker.trackScreen(screenName);
    }

    /**
     * Same call as logScreen.
     */
    public void trackScreen(String screenName) {
        tracker.trackScreen(screenName);
    }
}
