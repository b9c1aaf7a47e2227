// Stand-in for the watch SDK (simulates a device), not the real SDK: which kind of watch face is being sent.
package com.yc.pedometer.dial;

import android.util.Log;

public class OnlineDialUtil {
    public enum DialStatus { RegularDial, CustomDial }

    private static OnlineDialUtil instance;
    private DialStatus dialStatus = DialStatus.RegularDial;

    public static synchronized OnlineDialUtil getInstance() {
        if (instance == null) instance = new OnlineDialUtil();
        return instance;
    }

    public void setDialStatus(DialStatus status) { dialStatus = status; }

    public DialStatus getDialStatus() { return dialStatus; }

    public static void LogI(String message) { Log.i("WatchSdkDial", String.valueOf(message)); }
}
