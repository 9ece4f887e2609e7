// Stand-in for Google Analytics' Tracker: keeps set() values and logs each hit sent (tag "Analytics").
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final Map<String, String> params = new TreeMap<>();

    public synchronized void set(String key, String value) {
        if (value == null) params.remove(key); else params.put(key, value);
    }

    public synchronized String get(String key) { return params.get(key); }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<>(params);
        all.putAll(hit);
        Log.i("Analytics", "hit " + all);
    }
}
