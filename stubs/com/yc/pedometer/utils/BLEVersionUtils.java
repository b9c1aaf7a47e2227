// Stand-in for the watch SDK (simulates a device), not the real SDK: the name and address of the watch as read from it.
package com.yc.pedometer.utils;

import android.content.Context;

import com.yc.pedometer.sdk.SimulatedWatch;

public class BLEVersionUtils {
    private static BLEVersionUtils instance;

    public static synchronized BLEVersionUtils getInstance(Context context) {
        if (instance == null) instance = new BLEVersionUtils();
        return instance;
    }

    /** Model and firmware, e.g. "SimWatch_V1.0.0", once the version was read. */
    public String getBleVersionName() {
        Object v = SimulatedWatch.reported("versionName");
        return v == null ? "" : (String) v;
    }

    public String getBleMac() {
        Object v = SimulatedWatch.reported("mac");
        return v == null ? "" : (String) v;
    }
}
