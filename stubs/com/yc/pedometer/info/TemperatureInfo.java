// Stand-in for the watch SDK (simulates a device), not the real SDK: one body-temperature reading (secondTime = second of day, degrees Celsius).
package com.yc.pedometer.info;

public class TemperatureInfo {
    public final String calendar;
    public final int secondTime;
    public final float bodyTemperature;

    public TemperatureInfo(String calendar, int secondTime, float bodyTemperature) {
        this.calendar = calendar; this.secondTime = secondTime; this.bodyTemperature = bodyTemperature;
    }
}
