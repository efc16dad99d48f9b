// Stand-in for AppLovin SDK's com.applovin.sdk.AppLovinSdk (the AppLovin SDK is not served by any registry).
// Ads fill nothing: initialisation completes at once with an empty configuration, and no ad ever loads.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {
    public static final String VERSION = "stand-in";

    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** Completes on the main thread with a configuration that names no ad networks. */
    public void initialize(AppLovinSdkInitializationConfiguration initConfig, SdkInitializationListener listener) {
        configuration = new AppLovinSdkConfiguration();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
        }
    }

    /** There is no mediation to debug here: the stand-in only logs. */
    public void showMediationDebugger() {
        Log.i("AppLovinSdk", "mediation debugger is not available in the stand-in SDK");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
