package me.thedaybefore.memowidget.core.ads;

import android.app.Activity;
import android.view.View;

import unnamed.AdSlotController;

/**
 * The banner of a screen of the older base activity (ParentActivity): the banner slot in the
 * screen's "adHolder", loaded from the given depth of the network order by show().
 */
public class DisplayAdManager {

    private final AdSlotController adSlotController;

    public DisplayAdManager(Activity activity, View rootView, int depth) {
        adSlotController = new AdSlotController(activity, rootView, depth);
    }

    public void show() {
        adSlotController.load();
    }

    public void pause() {
        adSlotController.pause();
    }

    public void resume() {
        adSlotController.resume();
    }

    public void destroy() {
        adSlotController.destroy();
    }
}
