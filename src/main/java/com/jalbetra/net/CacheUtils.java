/*
 * Keeps the server's key-value config in shared preferences and answers payment and feature
 * questions from it. loadConfig does blocking network work, so it must run off the main thread.
 * Reads only see server values after it has stored them, and until then they fall back to the
 * caller's default.
 */
package com.jalbetra.net;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalbetra.net.constants.FeatureEnum;
import com.jalbetra.net.util.SharePreferenceUtils;

import java.io.IOException;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class CacheUtils {

    /** Loads the server's config into shared preferences; a failed load keeps the old one. */
    public static void loadConfig() {
        try {
            Map<String, String> config = HttpUtils.request("config", null, new TypeToken<Map<String, String>>() {}.getType());
            // Keys are only added or overwritten, never removed, so a key the server stops sending
            // keeps its old stored value.
            for (Map.Entry<String, String> entry : config.entrySet()) {
                SharePreferenceUtils.put(entry.getKey(), entry.getValue());
            }
        } catch (IOException | JsonParseException e) {
            Log.w("CacheUtils", "config not loaded", e);
        }
    }

    public static String getConfig(String key, String defaultValue) {
        // The cast expects a string value, and loadConfig always writes strings.
        return (String) SharePreferenceUtils.get(key, defaultValue);
    }

    /** Payment is needed unless the config says otherwise. */
    public static boolean isNeedPay() {
        // Only the exact text "false" turns payment off; "False", "0" or a missing key all give
        // true.
        return !"false".equals(getConfig("need_pay", "true"));
    }

    /** The account's paid features; nothing in the app adds one. */
    public static final Set<FeatureEnum> paidFeatures = EnumSet.noneOf(FeatureEnum.class);

    public static boolean canUse(FeatureEnum feature) {
        return paidFeatures.contains(feature);
    }
}
