// Stand-in for the watch SDK (simulates a device), not the real SDK: one heart-rate reading (time = minute of day).
package com.yc.pedometer.info;

public class Rate24HourDayInfo {
    public final String calendar;
    public final int time, rate;

    public Rate24HourDayInfo(String calendar, int time, int rate) { this.calendar = calendar; this.time = time; this.rate = rate; }
}
