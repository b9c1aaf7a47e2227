// Stand-in for the watch SDK (simulates a device), not the real SDK: the steps of one hour (time = minute of day the hour starts).
package com.yc.pedometer.info;

public class StepOneHourInfo {
    public final int time, step;

    public StepOneHourInfo(int time, int step) { this.time = time; this.step = step; }
}
