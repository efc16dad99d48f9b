/*
 * Static helpers for an Android app: preference-backed cache expiry, file cleanup and bitmap
 * saving, raw-resource and JSON reading, UI metrics and a one-shot query of the phone's call
 * state. Most methods are static. The instance methods are reached through INSTANCE;
 * readJsonResource does this to call readRawResourceString. listenForCallState and
 * unregisterCallback work as a pair: on API 31+ the first registers a TelephonyCallback, and the
 * second removes it after its first report.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.alvefen.memowidget.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * Single shared instance, since the private constructor blocks any other; static code reaches
     * the instance methods through it.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    /**
     * Only a failed result (success false) is acted on; its message is persisted through
     * PrefsHelper.saveAdId, and a successful result is ignored.
     */
    public static void showMessage(Context context, String message, boolean success) {
        if (!success) {
            MemoWidgetPrefs.PrefsHelper prefsHelper = MemoWidgetPrefs.PrefsHelper;
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of passing null on.
            String str2 = "" + message;
            prefsHelper.saveAdId(context, str2);
        }
    }

    /**
     * Runs from the lambda built in listenForCallState on the first call-state report: it
     * unregisters the callback stored in mutableValue, then forwards the busy flag z to the
     * caller's function.
     */
    public static Unit unregisterCallback(TelephonyManager telephonyManager, MutableValue mutableValue, Function1 function1, boolean z) {
        Object callback = mutableValue.value;
        telephonyManager.unregisterTelephonyCallback((TelephonyCallback) callback);
        function1.invoke(z);
        return Unit.INSTANCE;
    }

    /**
     * Throttles WebView cache clearing through a timestamp stored in preferences; a cleared cache
     * also resets the timestamp to now.
     */
    public final void clearWebViewCacheIfExpired(Context context, int days) {
        MemoWidgetPrefs.PrefsHelper prefsHelper = MemoWidgetPrefs.PrefsHelper;
        long webviewClearTime = prefsHelper.getWebviewClearTime(context);
        long currentTimeMillis = System.currentTimeMillis();
        // Example: days = 3 and the last clear at time T; the cache is cleared only once now
        // exceeds T + 259,200,000 ms.
        if (currentTimeMillis > webviewClearTime + TimeUnit.DAYS.toMillis(days)) {
            // A throwaway WebView is built only to call clearCache(true), which also clears disk
            // files.
            new WebView(context).clearCache(true);
            prefsHelper.saveWebviewClearTime(context, currentTimeMillis);
        }
    }

    /**
     * Deletes the files inside each given directory whose age in whole days is greater than days;
     * a null context makes this a no-op, and non-directory entries are skipped.
     */
    public static final void deleteOldFiles(Context context, File[] files, int days) {
        if (context == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                for (File file2 : listFiles) {
                    if (file2 != null) {
                        long lastModified = file2.lastModified();
                        // A lastModified of 0 means the time is unknown, so such files are kept.
                        if (0 < lastModified) {
                            Date date = new Date(lastModified);
                            // Age is whole days by integer division by 86,400,000 ms. With days =
                            // 7, a file 8.5 days old gives 8 and is deleted, but one 7.9 days old
                            // gives 7 and is kept.
                            if (days < (new Date(System.currentTimeMillis()).getTime() - date.getTime()) / 86400000) {
                                file2.delete();
                            }
                        }
                    }
                }
            }
        }
    }

    public static final File getImageCacheDir(Context context) {
        return new File(context.getCacheDir().toString() + "/images");
    }

    /**
     * Reads the raw resource as UTF-8 text and parses it into type with the shared Gson instance.
     */
    public static final <T> T readJsonResource(Context context, int resId, Type type) {
        String readRawResourceString = INSTANCE.readRawResourceString(context, resId);
        return JsonProvider.getGson().fromJson(readRawResourceString, type);
    }

    public static final File getFilesDirectory(Context context) {
        return new File(context.getFilesDir(), "");
    }

    public final InputStream openRawResource(Context context, int resId) {
        InputStream openRawResource = context.getResources().openRawResource(resId);
        return openRawResource;
    }

    /**
     * Masks uiMode with 48 (UI_MODE_NIGHT_MASK): 32 is night mode and 16 is day mode; any other
     * value, including undefined (0), counts as not dark.
     */
    public static final boolean isDarkMode(Context context) {
        switch (context.getResources().getConfiguration().uiMode & 48) {
            case -1:
            case 32:
                LogUtil.info("TAG", "UI_MODE_NIGHT_YES");
                return true;
            case 0:
            default:
                return false;
            case 16:
                LogUtil.info("TAG", "UI_MODE_NIGHT_NO");
                return false;
        }
    }

    /**
     * Builds an intent that opens this app's notification settings screen, keyed by its package
     * name.
     */
    public static final Intent createNotificationSettingsIntent(Context context) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        return intent;
    }

    /**
     * Accepts text that parses as a JSON object or, failing that, as a JSON array; null or empty
     * text is rejected before any parsing.
     */
    public static final boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JSONObject(String.valueOf(json));
        } catch (JSONException unused) {
            try {
                new JSONArray(String.valueOf(json));
            } catch (JSONException unused2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes the whole raw resource as UTF-8 into a String. On an I/O error the stack trace is
     * printed and the text read up to that point is returned, possibly empty.
     */
    public final String readRawResourceString(Context context, int i) {
        InputStream openRawResource = context.getResources().openRawResource(i);
        StringWriter stringWriter = new StringWriter();
        // Copies through a 1,024-char buffer; read returns -1 at the end of the stream.
        char[] cArr = new char[1024];
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, "UTF-8"));
            while (true) {
                int read = bufferedReader.read(cArr);
                if (read == -1) {
                    break;
                }
                stringWriter.write(cArr, 0, read);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            // The stream is closed in finally so that it is released even when reading fails.
            try {
                openRawResource.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return stringWriter.toString();
    }

    /**
     * Reads the platform dimen navigation_bar_height; an identifier of 0 means the resource does
     * not exist, and the method then returns 0.
     */
    public final int getNavigationBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public final int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to the app's own status-bar dimen when the platform does not define
        // status_bar_height.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : (int) context.getResources().getDimension(R.dimen.size_android_statusbar_44);
    }

    /**
     * Compares Build.MANUFACTURER with "google", ignoring case.
     */
    public final boolean isGoogleDevice() {
        return StringUtils2.equals("google", Build.MANUFACTURER, true);
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to filePath, replacing any existing content.
     * Exceptions are printed rather than thrown; any other Throwable is rethrown after the stream
     * is closed.
     */
    public static final void saveBitmap(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;
        try {
            try {
                // createNewFile does nothing if the file already exists; opening the
                // FileOutputStream truncates it either way.
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                // The stream is null if the failure came before it was opened, so close is only
                // attempted when it exists.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                    }
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                } catch (NullPointerException e7) {
                    e7.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Reports once through function1 whether a call is ringing or off-hook. A missing SIM or any
     * exception reports false.
     */
    public final void listenForCallState(final Context context, final Function1<? super Boolean, Unit> function1) {
        try {
            // The permission result is only logged; it does not decide which path runs.
            boolean booleanValue = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
            // Holder that lets the lambda below reach the callback object, which is created after
            // the lambda.
            final MutableValue mutableValue = new MutableValue();
            Object systemService = context.getSystemService("phone");
            final TelephonyManager telephonyManager = (TelephonyManager) systemService;
            LogUtil.debug("call-", "hasReadPhoneState " + booleanValue);
            // State 1 is TelephonyManager.SIM_STATE_ABSENT: with no SIM the result is false and no
            // listener is registered.
            if (telephonyManager.getSimState() == 1) {
                function1.invoke(false);
                return;
            }
            LogUtil.debug("call-", "hasReadPhoneState " + booleanValue);
            // API 31+ cannot poll, so the state arrives asynchronously on the main executor. The
            // listener removes itself after its first report through unregisterCallback.
            if (Build.VERSION.SDK_INT >= 31) {
                Function1 function12 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        Unit result = AppUtils.unregisterCallback(telephonyManager, mutableValue, function1, ((Boolean) obj).booleanValue());
                        return result;
                    }
                };
                mutableValue.value = new CallStateCallback(function12);
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), TelephonyCallbackHelper.asTelephonyCallback(mutableValue.value));
                return;
            }
            LogUtil.debug("call-", "state");
            int i = 0;
            // State 1 is CALL_STATE_RINGING and 2 is CALL_STATE_OFFHOOK; either one counts as
            // busy.
            int i2 = telephonyManager.getCallState() == 1 ? 1 : 0;
            if (telephonyManager.getCallState() == 2) {
                i = 1;
            }
            function1.invoke(Boolean.valueOf(i2 != 0 || i != 0));
        } catch (Exception unused) {
            function1.invoke(false);
        }
    }

    /**
     * Shows a NoticeDialog whose result goes to showMessage; a null context, or any exception
     * while building or showing the dialog, leaves nothing shown.
     */
    public final void showDialog(Context context) {
        if (context == null) {
            return;
        }
        try {
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.show((message, success) -> showMessage(context, message, success));
        } catch (Exception unused) {
        }
    }
}
