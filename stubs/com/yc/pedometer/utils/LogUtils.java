// Stand-in for the watch SDK (simulates a device), not the real SDK: log output of the SDK.
package com.yc.pedometer.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String message) {
        Log.d("WatchSdk", String.valueOf(message));
    }
}
