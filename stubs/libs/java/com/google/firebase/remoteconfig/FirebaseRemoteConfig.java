package com.google.firebase.remoteconfig;

import app.network.ApiClients;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, whose library and servers can't be had here: a fetch reads the
 * parameters the stand-in backend serves at remoteconfig (a JSON object) and activates them over the defaults
 * the app sets. Only the members the app calls.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return setConfigSettingsAsync(null);
    }

    /** Fetches on a background thread and activates; the task is true when that changed the active values. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> done = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(ApiClients.getBaseUrl() + "remoteconfig").openConnection();
                if (c.getResponseCode() != 200) throw new java.io.IOException("remote config answered " + c.getResponseCode());
                JSONObject fetched;
                try (InputStream in = c.getInputStream()) {
                    fetched = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                Map<String, Object> values = new HashMap<>(defaults);
                for (Iterator<String> keys = fetched.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, fetched.get(key));
                }
                boolean changed;
                synchronized (this) {
                    changed = !active.equals(values);
                    active.clear();
                    active.putAll(values);
                }
                done.setResult(changed);
            } catch (Exception e) {
                done.setException(e);
            }
        }).start();
        return done.getTask();
    }

    public synchronized boolean getBoolean(String key) {
        Object value = active.get(key);
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }
}
