// Stand-in for FirebaseRemoteConfig (com.google.firebase:firebase-config, not served): no config
// server is reachable here, so a fetch reads the project's template from the app's raw resource
// remote_config_template.json (the console's template format: "parameters", each with its
// "defaultValue" "value") and activates its values. A key the active values lack reads as "".
package com.google.firebase.remoteconfig;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String TEMPLATE = "remote_config_template";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Fetches the template and activates it; the result says whether the active values changed. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            int id = app.getResources().getIdentifier(TEMPLATE, "raw", app.getPackageName());
            String text;
            try (InputStream in = app.getResources().openRawResource(id)) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject parameters = new JSONObject(text).getJSONObject("parameters");
            for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject defaultValue = parameters.getJSONObject(key).optJSONObject("defaultValue");
                if (defaultValue != null && defaultValue.has("value")) {
                    fetched.put(key, defaultValue.getString("value"));
                }
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Cannot fetch the template " + TEMPLATE, e));
        }
        synchronized (active) {
            boolean changed = !active.equals(fetched);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    @NonNull
    public String getString(@NonNull String key) {
        synchronized (active) {
            String value = active.get(key);
            return value != null ? value : "";
        }
    }
}
