// Stand-in for the watch SDK (simulates a device), not the real SDK: one sleep segment (minutes of day; colorIndex 0 awake, 1 light, 2 deep, as the app reads it).
package com.yc.pedometer.info;

public class SleepInfo {
    public static final int AWAKE = 0, LIGHT = 1, DEEP = 2;
    public final int startTime, endTime, diffTime, colorIndex;

    public SleepInfo(int startTime, int diffTime, int colorIndex) {
        this.startTime = startTime; this.diffTime = diffTime; this.colorIndex = colorIndex;
        endTime = (startTime + diffTime) % 1440;
    }
}
