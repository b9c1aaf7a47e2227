// Stand-in for the watch SDK (simulates a device), not the real SDK: the watch's screen as it reports it for watch faces (maxDataSize in KB; type 1 square, 2 round).
package com.yc.pedometer.dial;

public class WatchFaceInfo {
    public final int width, height, screenType, maxDataSize, compatibleLevel;

    public WatchFaceInfo(int width, int height, int screenType, int maxDataSize, int compatibleLevel) {
        this.width = width; this.height = height; this.screenType = screenType;
        this.maxDataSize = maxDataSize; this.compatibleLevel = compatibleLevel;
    }
}
