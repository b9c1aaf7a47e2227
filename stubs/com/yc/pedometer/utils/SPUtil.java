// Stand-in for the watch SDK (simulates a device), not the real SDK: what the phone-side SDK keeps of the watch's reports (see SimulatedWatch.reported).
package com.yc.pedometer.utils;

import android.content.Context;

import com.yc.pedometer.dial.WatchFaceInfo;
import com.yc.pedometer.sdk.SimulatedWatch;

public class SPUtil {
    private static SPUtil instance;
    private String smsReceivedNumber = "";

    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) instance = new SPUtil();
        return instance;
    }

    /** Firmware version read last, e.g. "V1.0.0"; "" before any read. */
    public String getImgLocalVersion() {
        Object v = SimulatedWatch.reported("version");
        return v == null ? "" : (String) v;
    }

    /** Battery percent read last; 0 before any read. */
    public int getBleBatteryValue() {
        Object v = SimulatedWatch.reported("battery");
        return v == null ? 0 : (Integer) v;
    }

    public void setSmsReceivedNumber(String number) {
        smsReceivedNumber = number;
    }

    private static WatchFaceInfo dial() {
        Object v = SimulatedWatch.reported("dial");
        return v == null ? new WatchFaceInfo(0, 0, 0, 0, 0) : (WatchFaceInfo) v;
    }

    public int getResolutionWidth() { return dial().width; }

    public int getResolutionHeight() { return dial().height; }

    /** "W*H", e.g. "240*280". */
    public String getResolutionWidthHeight() { return dial().width + "*" + dial().height; }

    /** 1 square, 2 round. */
    public int getDialScreenType() { return dial().screenType; }

    /** Largest watch face the watch takes, in KB. */
    public String getDialMaxDataSize() { return String.valueOf(dial().maxDataSize); }

    public int getDialScreenCompatibleLevel() { return dial().compatibleLevel; }
}
