// Stand-in for the custom font views' Typefaces: asset fonts loaded once and cached; null when missing.
package com.gmarques.customfontviews;

import android.content.Context;
import android.graphics.Typeface;
import java.util.HashMap;
import java.util.Map;

public class Typefaces {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface get(Context context, String name) {
        if (name == null) return null;
        if (!cache.containsKey(name)) {
            Typeface t = null;
            try {
                t = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
                android.util.Log.w("Typefaces", "cannot load font " + name, e);
            }
            if (t != null) cache.put(name, t);
            return t;
        }
        return cache.get(name);
    }
}
