/*
 * Waits for the lock screen dismissal that DeepLinkLauncher.showBackgroundImageChooser requests,
 * then opens the background image chooser with the saved arguments. Success and error both open it
 * through the access$launchBackgroundChooser bridge, and a cancelled dismissal opens nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;

public final class ChooserDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    final Activity activity;
    final String fileName;
    final int tabIndex;
    /**
     * Holds the isFromFirstScreen argument, which the chooser receives as its show_ads extra.
     */
    final boolean showAds;
    final String from;

    ChooserDismissCallback(Activity activity, String fileName, int tabIndex, boolean showAds, String from) {
        super();
        this.activity = activity;
        this.fileName = fileName;
        this.tabIndex = tabIndex;
        this.showAds = showAds;
        this.from = from;
    }

    @Override
    public void onDismissCancelled() {
        super.onDismissCancelled();
    }

    @Override
    public void onDismissError() {
        super.onDismissError();
        DeepLinkLauncher.access$launchBackgroundChooser(DeepLinkLauncher.INSTANCE, activity, fileName, tabIndex, showAds, from);
    }

    @Override
    public void onDismissSucceeded() {
        super.onDismissSucceeded();
        DeepLinkLauncher.access$launchBackgroundChooser(DeepLinkLauncher.INSTANCE, activity, fileName, tabIndex, showAds, from);
    }
}
