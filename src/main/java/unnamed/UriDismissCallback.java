/*
 * Opens the stored URI through DeepLinkLauncher.openUri after the dismissal that openUriOrDefault
 * requests succeeds or fails. A cancelled dismissal opens nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;

public final class UriDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    final Activity activity;
    /**
     * The caller has already replaced a null or empty value with the add-memo URI.
     */
    final String uriString;

    UriDismissCallback(Activity activity, String uriString) {
        super();
        this.activity = activity;
        this.uriString = uriString;
    }

    @Override
    public void onDismissCancelled() {
        super.onDismissCancelled();
    }

    @Override
    public void onDismissError() {
        super.onDismissError();
        DeepLinkLauncher.INSTANCE.openUri(activity, uriString);
    }

    @Override
    public void onDismissSucceeded() {
        super.onDismissSucceeded();
        DeepLinkLauncher.INSTANCE.openUri(activity, uriString);
    }
}
