// Stand-in for Firebase Remote Config: no server, so values come from the defaults; fetch brings nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Config settings are stored but change nothing here, and fetch succeeds at once with no network
 * call, while Firebase contacts its servers and can fail.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) { this.settings = settings; }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
    }

    public Task<Void> fetch() { return fetch(43200L); }

    public Task<Void> fetch(long cacheExpirationSeconds) { return new Task<>(null, null); }

    public boolean activateFetched() { return false; }

    public synchronized String getString(String key) {
        String v = defaults.get(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        return getString(key).toLowerCase(Locale.ROOT).matches("1|true|t|yes|y|on");
    }
}
