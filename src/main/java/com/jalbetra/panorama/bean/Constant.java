/*
 * Fixed web addresses for the panorama viewers.
 */
package com.jalbetra.panorama.bean;

public class Constant {

    public static final String BAIDU_PANORAMA_URL = "https://quanjing.baidu.com/";

    public static String getGoogleStreetUrl(double latitude, double longitude, String panoId) {
        // Coordinates print through Double.toString, so (48.8584, 2.2945, "eiffel") gives
        // viewpoint=48.8584,2.2945 and pano=eiffel.
        return "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=" + latitude + "," + longitude + "&pano=" + panoId;
    }
}
