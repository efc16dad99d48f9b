/*
 * Starts the first settings screen through DeepLinkLauncher's access$startFirstSettingActivity
 * bridge after the dismissal that openFirstSettingSafely requests succeeds or fails. A cancelled
 * dismissal starts nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;

public final class SettingsDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    /**
     * The activity that asked for the dismissal, which also launches the settings screen.
     */
    final Activity activity;

    SettingsDismissCallback(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismissCancelled() {
        super.onDismissCancelled();
    }

    @Override
    public void onDismissError() {
        super.onDismissError();
        DeepLinkLauncher.access$startFirstSettingActivity(DeepLinkLauncher.INSTANCE, activity);
    }

    @Override
    public void onDismissSucceeded() {
        super.onDismissSucceeded();
        DeepLinkLauncher.access$startFirstSettingActivity(DeepLinkLauncher.INSTANCE, activity);
    }
}
