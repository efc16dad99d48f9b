/*
 * Opens the app's main screen at a memo index once the dismissal that
 * DeepLinkLauncher.openMemoByIndex requests ends in success or error, and a cancelled dismissal
 * opens nothing. Both outcomes build the intent through
 * DeepLinkLauncher.access$createMainLaunchIntent and start it through this class's own
 * safeStartActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

public final class MemoDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    final Activity activity;
    final int index;

    MemoDismissCallback(Activity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    /**
     * Logs the call, then starts intent on activity unless intent is null.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onDismissCancelled() {
        super.onDismissCancelled();
    }

    @Override
    public void onDismissError() {
        super.onDismissError();
        Intent intent = DeepLinkLauncher.access$createMainLaunchIntent(DeepLinkLauncher.INSTANCE, activity);
        if (intent != null) {
            // As in openMemoByIndex, "idx" is first written as a string and then replaced by the
            // bundle's int. Unlike that method, no data URI is set here.
            intent.putExtra("idx", "" + index);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("idx", index);
        bundle.putString("from", "lockscreen");
        if (intent != null) {
            intent.putExtras(bundle);
        }
        safeStartActivity(activity, intent);
    }

    @Override
    public void onDismissSucceeded() {
        super.onDismissSucceeded();
        Intent intent = DeepLinkLauncher.access$createMainLaunchIntent(DeepLinkLauncher.INSTANCE, activity);
        if (intent != null) {
            intent.putExtra("idx", "" + index);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("idx", index);
        bundle.putString("from", "lockscreen");
        if (intent != null) {
            intent.putExtras(bundle);
        }
        safeStartActivity(activity, intent);
    }
}
