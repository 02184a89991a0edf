/*
 * Static wrapper over the "panorama" preferences file. init must run before get or put, and
 * PanoramaApp calls it first.
 */
package com.jalbetra.net.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("panorama", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        // Reads through getAll, so a value comes back with the type it was stored as.
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
