package com.yingyongduoduo.ad.util;

import java.util.Locale;

/**
 * Stand-in for the ad SDK's address check: an address is an ad when it names a known ad path or
 * ad host.
 */
public class AdUrlChecker {

    private static final String[] AD_MARKERS = {"/ad/", "/ads/", "//ad.", "//ads.", "doubleclick", "googlesyndication", "adservice"};

    public static boolean isAdUrl(String url) {
        String address = url.toLowerCase(Locale.ROOT);
        for (String marker : AD_MARKERS) {
            if (address.contains(marker)) return true;
        }
        return false;
    }
}
