package com.alvefen.memowidget.common;

import android.content.Context;
import android.os.Bundle;

import unnamed.AnalyticsManager;

/**
 * Screen and event tracking of the older screens, sent through the app's AnalyticsManager: an
 * event is named by its category, with the action and label as parameters.
 */
public final class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final AnalyticsManager manager;

    private AnalyticsTracker(Context context) {
        this.manager = AnalyticsManager.getInstance(context.getApplicationContext());
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public void sendEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        new AnalyticsManager.Builder(manager).setEvent(category, params).send();
    }

    public void trackScreen(String screenName) {
        new AnalyticsManager.Builder(manager).screenName(screenName).send();
    }
}
