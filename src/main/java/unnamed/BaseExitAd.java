package unnamed;

import android.app.Activity;

/**
 * The exit confirmation with an ad, shown by CloseAdManager when the user leaves the app. Confirming
 * ends the host activity; after release the activity and the manager are let go.
 */
public abstract class BaseExitAd extends AdHandle {

    protected Activity hostActivity;
    protected CloseAdManager closeAdManager;
    private String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Shows the confirmation; the host activity ends when it cannot be shown. */
    public abstract AdHandle show();

    /** The user confirmed the exit. */
    protected void onExit() {
        Activity activity = hostActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    protected void onReleased() {
        hostActivity = null;
        closeAdManager = null;
        setLoaded(false);
    }
}
