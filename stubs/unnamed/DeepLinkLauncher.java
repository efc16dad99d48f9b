// TEMPORARY until src/main/java/unnamed/DeepLinkLauncher.java enters the build (the deep-link work):
// the members the lock screen calls, starting their screens directly (no keyguard dismissal, no
// background chooser yet).
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alvefen.memowidget.firstscreen.activities.FirstSettingActivity;

public final class DeepLinkLauncher {
    public static final DeepLinkLauncher INSTANCE = new DeepLinkLauncher();

    public final String getAddMemoUri() { return "memowidget://?type=add_memo"; }
    public final String getAddTodoUri() { return "memowidget://?type=add_todo"; }
    public final String getMainUri() { return "memowidget://?type=main"; }

    public final KeyguardManager getKeyguardManager(Activity activity) {
        return activity == null ? null : (KeyguardManager) activity.getSystemService("keyguard");
    }

    public final void showBackgroundImageChooser(Activity activity, String fileName, int tabIndex, boolean isFromFirstScreen, String fromTracking) {
    }

    public final void openUriOrDefault(Activity activity, String uri) {
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(uri) ? getAddMemoUri() : uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) activity.startActivity(intent);
    }

    public final void openFirstSettingSafely(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, FirstSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("BUNDLE_IS_CALL_SETTING", true);
        intent.putExtra("BUNDLE_IS_NOTSHOW_SECURE_VIEW", true);
        intent.putExtra("from", "lockscreen");
        activity.startActivity(intent);
    }

    public final void openMemoByIndex(Activity activity, int index) {
        if (activity == null) return;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) return;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("idx", index);
        intent.putExtra("from", "lockscreen");
        activity.startActivity(intent);
    }
}
