/*
 * Caches typefaces loaded from assets, keyed by file name, so every caller gets the same instance.
 * A load that throws is cached as null and is never tried again.
 */
package com.lornetro.viby.muzei;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontCache {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface get(Context context, String name) {
        if (!cache.containsKey(name)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
            }
            cache.put(name, typeface);
        }
        return cache.get(name);
    }
}
