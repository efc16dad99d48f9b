package unnamed;

/**
 * One ad the app holds: a banner in a slot, an interstitial or an exit dialog. It loads and is
 * destroyed; the calls return the ad so they can be chained. Subclasses override what they do; the
 * ones shown on request (exit dialogs, interstitials) add show().
 */
public abstract class AdHandle {

    /** Told when an ad that was asked to load has an ad or has none. */
    public interface Callback {
        default void onAdLoaded(AdHandle ad) {
        }

        default void onAdFailed(AdHandle ad) {
        }
    }

    /** Told whether the ad loaded. */
    public interface OnLoadListener {
        void onLoad(AdHandle ad, boolean loaded);
    }

    private boolean loaded;

    public AdHandle load() {
        return this;
    }

    /** Gets the ad ready so that a later show() is quick; by default that is a load. */
    public AdHandle prepare() {
        return load();
    }

    public AdHandle destroy() {
        return this;
    }

    public void pause() {
    }

    public AdHandle setCallback(Callback callback) {
        return this;
    }

    public AdHandle setListener(OnLoadListener listener) {
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isReady() {
        return isLoaded();
    }

    public boolean hasAd() {
        return isLoaded();
    }
}
