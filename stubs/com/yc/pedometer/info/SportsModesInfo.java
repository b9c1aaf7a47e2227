// Stand-in for the watch SDK (simulates a device), not the real SDK: one sport session recorded on the watch (times yyyyMMddHHmmss, duration and pace in s, distance in km).
package com.yc.pedometer.info;

public class SportsModesInfo {
    public int currentSportsModes, duration, bleStepCount, bleSportsCalories, bleSportsCount;
    public int bleAveragePace, bleAverageRate, bleMinRate, bleMaxRate;
    public float bleSportsDistance;
    public String startDateTime, endDateTime, bleAllRate = "";
}
