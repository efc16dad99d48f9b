package unnamed;

import android.app.Activity;

/**
 * An exit dialog that holds an ad of one network (client id). A failed ad lets the listener move
 * on; the dialog's exit button ends the activity. After release the activity and the listener are
 * let go.
 */
public abstract class AdDialogBase extends AdHandle {

    protected Activity activity;
    protected AdEventListener eventListener;
    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean isAdLoaded() {
        return isLoaded();
    }

    public void setAdLoaded(boolean loaded) {
        setLoaded(loaded);
    }

    /** Shows the dialog. */
    public abstract AdHandle show();

    /** No ad: the listener takes the next step. */
    protected void fail() {
        AdEventListener listener = eventListener;
        if (listener != null) {
            listener.nextStep();
        }
    }

    /** The user chose to exit. */
    protected void closeAd() {
        Activity current = activity;
        if (current != null) {
            current.finish();
        }
    }

    protected void onReleased() {
        activity = null;
        eventListener = null;
        setLoaded(false);
    }
}
