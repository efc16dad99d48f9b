package unnamed;

import android.app.Activity;

/**
 * A banner of one network in a slot. It knows its activity, the slot (AdCallback), its ad unit and
 * its depth in the slot's network order; when it has no ad it asks the slot for the network after
 * it. After destroy it is no longer active and its listeners ignore late callbacks.
 */
public abstract class BannerAd extends AdHandle {

    private Activity activity;
    private AdCallback callback;
    private String adId;
    private int depth;
    private boolean destroyed;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /** Cauly names its ad unit an app code. */
    public void setAppCode(String appCode) {
        setAdId(appCode);
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isActive() {
        return !destroyed;
    }

    /** Called last by destroy(): the slot and the activity are let go. */
    protected void markDestroyed() {
        destroyed = true;
        setLoaded(false);
        callback = null;
        activity = null;
    }

    /** No ad here: the slot loads the next network of its order. */
    public void requestFallback() {
        AdCallback slot = callback;
        if (!destroyed && slot != null) {
            slot.retry(depth);
        }
    }

    public void handleLoadFailure() {
        requestFallback();
    }
}
