// Stand-in for the watch SDK (simulates a device), not the real SDK: builds the request forms of the dial server.
package com.yc.pedometer.dial;

import android.content.Context;

import java.util.HashMap;

public class PostUtil {
    private static PostUtil instance;

    public static synchronized PostUtil getInstance(Context context) {
        if (instance == null) instance = new PostUtil();
        return instance;
    }

    /** Custom watch faces for a watch model, screen size ("W*H") and shape. */
    public HashMap<String, String> getWatchZipsHashMap(String bleVersionName, String dpi, int screenType) {
        HashMap<String, String> m = new HashMap<>();
        m.put("bleVersionName", bleVersionName);
        m.put("dpi", dpi);
        m.put("screenType", String.valueOf(screenType));
        return m;
    }

    /** Page n (count faces per page) of the market for a watch. */
    public HashMap<String, String> getWatchHashMap(int n, int count, String name, String mac, String dpi, String maxCapacity,
                                                   int rgbMode, int shape, String language, int compatible) {
        HashMap<String, String> m = getWatchZipsHashMap(name, dpi, shape);
        m.put("page", String.valueOf(n));
        m.put("count", String.valueOf(count));
        m.put("mac", mac);
        m.put("maxCapacity", maxCapacity);
        m.put("rgbMode", String.valueOf(rgbMode));
        m.put("language", language);
        m.put("compatible", String.valueOf(compatible));
        return m;
    }
}
