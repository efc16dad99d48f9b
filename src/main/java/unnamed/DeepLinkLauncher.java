/*
 * Starts the app's screens from a lock-screen context: the background image chooser, deep-link
 * URIs, the first settings screen, the main screen at a memo index, and the battery optimization
 * prompt. The openers showBackgroundImageChooser, openUriOrDefault, openFirstSettingSafely and
 * openMemoByIndex first check KeyguardSupport.canRequestDismiss() and getKeyguardManager(). When a
 * dismissal can be requested, they ask the KeyguardManager for it and leave the launch to a
 * dismiss callback, which reaches this class's private launch methods through the access$ bridges
 * and INSTANCE. Otherwise the launch happens at once. Every launch in this class goes through
 * safeStartActivity or safeStartActivityForResult, which skip a null intent.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;

import com.alvefen.memowidget.core.activities.BackgroundImageChooseActivity;
import com.alvefen.memowidget.firstscreen.activities.FirstSettingActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class DeepLinkLauncher {
    /**
     * The single shared instance that the dismiss callbacks call back into.
     */
    public static final DeepLinkLauncher INSTANCE = new DeepLinkLauncher();
    /**
     * Each deep-link URI carries tracking=deeplink_call_lockscreen, and this one is also the
     * fallback in openUriOrDefault.
     */
    private static final String ADD_MEMO_URI = "memowidget://?type=add_memo&tracking=deeplink_call_lockscreen";
    private static final String ADD_TODO_URI = "memowidget://?type=add_todo&tracking=deeplink_call_lockscreen";
    private static final String MAIN_URI = "memowidget://?type=main&tracking=deeplink_call_lockscreen";
    /**
     * The custom crop frame, 360 by 640, that launchBackgroundChooser sends as cropCustomX and
     * cropCustomY.
     */
    private static final int CROP_X = 360;
    private static final int CROP_Y = 640;


    private DeepLinkLauncher() {
    }

    /**
     * These static bridges let the dismiss callbacks, which run later on the keyguard's answer,
     * call the private launch methods.
     */
    public static final void access$startFirstSettingActivity(DeepLinkLauncher launcher, Activity activity) {
        launcher.startFirstSettingActivity(activity);
    }

    public static final void access$launchBackgroundChooser(DeepLinkLauncher launcher, Activity activity, String fileName, int tabIndex, boolean isFromFirstScreen, String fromTracking) {
        launcher.launchBackgroundChooser(activity, fileName, tabIndex, isFromFirstScreen, fromTracking);
    }

    public static final Intent access$createMainLaunchIntent(DeepLinkLauncher launcher, Activity activity) {
        return launcher.createMainLaunchIntent(activity);
    }

    /**
     * Logs the call, then starts the activity for a result unless the intent is null, so the
     * result returns to activity under requestCode.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs the call, then starts the intent unless it is null.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the system prompt that exempts the app from battery optimization, or the list of
     * battery optimization settings where no app takes that prompt. Nothing opens while the app is
     * already exempt.
     */
    public static void requestIgnoreBatteryOptimization(Activity activity) {
        if (activity == null) {
            return;
        }
        // A null PowerManager does not stop the request, because only a confirmed exemption
        // returns early.
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()));
        // resolveActivity returns null when no installed activity handles the direct prompt, so
        // the general settings list opens instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        safeStartActivity(activity, intent);
    }

    public final String getAddMemoUri() {
        return ADD_MEMO_URI;
    }

    public final String getAddTodoUri() {
        return ADD_TODO_URI;
    }

    public final String getMainUri() {
        return MAIN_URI;
    }

    /**
     * Returns null for a null activity and for any exception during the lookup, including a failed
     * cast, and most openers then launch without asking for dismissal.
     */
    public final KeyguardManager getKeyguardManager(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            Object systemService = activity.getSystemService("keyguard");
            return (KeyguardManager) systemService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * There are three outcomes. Without dismiss support, the window gets the flag and the chooser
     * opens at once. With support but no KeyguardManager, it opens at once without the flag.
     * Otherwise it opens only when ChooserDismissCallback reports success or error. A null
     * activity does nothing.
     */
    public final void showBackgroundImageChooser(Activity activity, String fileName, int tabIndex, boolean isFromFirstScreen, String fromTracking) {
        if (activity != null) {
            if (!KeyguardSupport.canRequestDismiss()) {
                // FLAG_DISMISS_KEYGUARD
                activity.getWindow().addFlags(4194304);
                launchBackgroundChooser(activity, fileName, tabIndex, isFromFirstScreen, fromTracking);
                return;
            }
            KeyguardManager keyguardManager = getKeyguardManager(activity);
            if (keyguardManager == null) {
                launchBackgroundChooser(activity, fileName, tabIndex, isFromFirstScreen, fromTracking);
                return;
            }
            // The manager is looked up a second time, and if this lookup gives null, nothing
            // opens.
            KeyguardManager keyguardManager2 = getKeyguardManager(activity);
            if (keyguardManager2 != null) {
                keyguardManager2.requestDismissKeyguard(activity, new ChooserDismissCallback(activity, fileName, tabIndex, isFromFirstScreen, fromTracking));
            }
        }
    }

    /**
     * Builds a VIEW intent in the BROWSABLE category and starts it only when queryIntentActivities
     * finds at least one handler, so a URI that nothing handles is dropped without notice.
     * activity must be non-null here, and the callers check this before calling.
     */
    public final void openUri(Activity activity, String uri) {
        Uri parse = Uri.parse(uri);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.setFlags(268468224);
        intent.addCategory("android.intent.category.BROWSABLE");
        List<ResolveInfo> queryIntentActivities = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (queryIntentActivities.size() > 0) {
            safeStartActivity(activity, intent);
        }
    }

    /**
     * A null or empty uri falls back to ADD_MEMO_URI. The keyguard handling then follows the same
     * three outcomes as showBackgroundImageChooser, with UriDismissCallback carrying the URI.
     */
    public final void openUriOrDefault(Activity activity, String uri) {
        if (activity != null) {
            if (uri == null || TextUtils.isEmpty(uri)) {
                uri = ADD_MEMO_URI;
            }
            if (!KeyguardSupport.canRequestDismiss()) {
                activity.getWindow().addFlags(4194304);
                openUri(activity, uri);
                return;
            }
            KeyguardManager keyguardManager = getKeyguardManager(activity);
            if (keyguardManager == null) {
                openUri(activity, uri);
                return;
            }
            KeyguardManager keyguardManager2 = getKeyguardManager(activity);
            if (keyguardManager2 != null) {
                keyguardManager2.requestDismissKeyguard(activity, new UriDismissCallback(activity, uri));
            }
        }
    }

    /**
     * Follows the same keyguard flow, except that the path without dismiss support adds no window
     * flag before starting the settings screen.
     */
    public final void openFirstSettingSafely(Activity activity) {
        if (activity != null) {
            if (!KeyguardSupport.canRequestDismiss()) {
                startFirstSettingActivity(activity);
                return;
            }
            KeyguardManager keyguardManager = getKeyguardManager(activity);
            if (keyguardManager == null) {
                startFirstSettingActivity(activity);
                return;
            }
            KeyguardManager keyguardManager2 = getKeyguardManager(activity);
            if (keyguardManager2 != null) {
                keyguardManager2.requestDismissKeyguard(activity, new SettingsDismissCallback(activity));
            }
        }
    }

    /**
     * Unlike the other openers, a missing KeyguardManager opens nothing here. Without dismiss
     * support, the window gets the flag, the activity is finished, and the main launch intent is
     * started with the memo index.
     */
    public final void openMemoByIndex(Activity activity, int index) {
        if (!KeyguardSupport.canRequestDismiss()) {
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.addFlags(4194304);
                }
            }
            if (activity != null) {
                // finish() only schedules the end of the activity, so the start that follows still
                // runs from it.
                activity.finish();
            }
            if (activity != null) {
                Intent launchIntent = createMainLaunchIntent(activity);
                if (launchIntent != null) {
                    // The index is stored twice under "idx", first as a string and then as an int
                    // in the bundle. putExtras copies the bundle over the existing extras, so the
                    // int is the value that remains.
                    launchIntent.putExtra("idx", "" + index);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("idx", index);
                bundle.putString("from", "lockscreen");
                if (launchIntent != null) {
                    launchIntent.putExtras(bundle);
                }
                if (launchIntent != null) {
                    // The data is the bare index, so an index of 3 gives the URI "3".
                    // MemoDismissCallback sets no data.
                    launchIntent.setData(Uri.parse("" + index));
                }
                safeStartActivity(activity, launchIntent);
                return;
            }
            return;
        }
        if (activity != null) {
            KeyguardManager keyguardManager = getKeyguardManager(activity);
            if (keyguardManager != null) {
                keyguardManager.requestDismissKeyguard(activity, new MemoDismissCallback(activity, index));
            }
        }
    }

    private final void startFirstSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, FirstSettingActivity.class);
        intent.addFlags(67108864);
        intent.putExtra("BUNDLE_IS_CALL_SETTING", true);
        intent.putExtra("BUNDLE_IS_NOTSHOW_SECURE_VIEW", true);
        intent.putExtra("from", "lockscreen");
        safeStartActivity(activity, intent);
    }

    /**
     * Starts the chooser for a result in custom crop mode at CROP_X by CROP_Y. isFromFirstScreen
     * goes out as show_ads and fromTracking as from, and the result comes back to activity under
     * MemoLayoutConfig.REQUEST_BACKGROUND_IMAGE.
     */
    private final void launchBackgroundChooser(Activity activity, String fileName, int tabIndex, boolean isFromFirstScreen, String fromTracking) {
        Intent intent = new Intent(activity, BackgroundImageChooseActivity.class);
        intent.putExtra("cropMode", CropImageView.CropMode.CUSTOM.getId());
        intent.putExtra("cropCustomX", CROP_X);
        intent.putExtra("cropCustomY", CROP_Y);
        intent.putExtra("show_ads", isFromFirstScreen);
        intent.putExtra("show_content_type", "first");
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra("from", fromTracking);
        intent.putExtra("storeFileName", fileName);
        safeStartActivityForResult(activity, intent, MemoLayoutConfig.REQUEST_BACKGROUND_IMAGE);
    }

    /**
     * Takes the launch intent of the package named here and tags it with from=lockscreen for the
     * openMemoByIndex paths.
     */
    private final Intent createMainLaunchIntent(Activity activity) {
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.alvefen.memowidget");
        launchIntentForPackage.setFlags(268468224);
        launchIntentForPackage.putExtra("from", "lockscreen");
        return launchIntentForPackage;
    }
}
