package unnamed;

/**
 * A full-screen ad: loaded ahead with a callback that hears the result, then shown when the screen
 * allows it.
 */
public abstract class InterstitialAdHandle extends AdHandle {

    public abstract InterstitialAdHandle load(AdHandle.Callback callback);

    /** Shows the ad if one is loaded. */
    public abstract AdHandle show();

    @Override
    public AdHandle load() {
        return load(null);
    }
}
