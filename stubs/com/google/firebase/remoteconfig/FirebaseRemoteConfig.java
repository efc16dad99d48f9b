// Stand-in for FirebaseRemoteConfig (com.google.firebase:firebase-config, not served): no config
// server is reachable here, so fetches bring nothing new and every value is the default the app
// set (from a map or a defaults XML resource), else the type's empty value.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> setDefaultsAsync(@NonNull Map<String, Object> defaults) {
        synchronized (this.defaults) {
            this.defaults.clear();
            for (Map.Entry<String, Object> e : defaults.entrySet()) {
                this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Defaults from an XML resource of entry elements, each with a key and a value. */
    @NonNull
    public Task<Void> setDefaultsAsync(@XmlRes int resourceId) {
        Application app = currentApplication();
        if (app == null) {
            return Tasks.forException(new FirebaseRemoteConfigException("No app to read defaults resource " + resourceId + " from"));
        }
        Map<String, Object> map = new HashMap<>();
        try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        map.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Cannot read defaults resource " + resourceId, e));
        }
        return setDefaultsAsync(map);
    }

    /** Nothing is fetched; the result says no new values were activated. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    @NonNull
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    @NonNull
    public String getString(@NonNull String key) {
        String value = raw(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(@NonNull String key) {
        String value = raw(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("y") || v.equals("on");
    }

    public long getLong(@NonNull String key) {
        String value = raw(key);
        try {
            return value != null ? Long.parseLong(value.trim()) : DEFAULT_VALUE_FOR_LONG;
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(@NonNull String key) {
        String value = raw(key);
        try {
            return value != null ? Double.parseDouble(value.trim()) : DEFAULT_VALUE_FOR_DOUBLE;
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    private String raw(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
