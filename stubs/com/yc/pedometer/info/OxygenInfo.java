// Stand-in for the watch SDK (simulates a device), not the real SDK: one SpO2 reading (time = minute of day, startDate = yyyyMMddHHmm).
package com.yc.pedometer.info;

public class OxygenInfo {
    public final String calendar, startDate;
    public final int time, oxygenValue;

    public OxygenInfo(String calendar, int time, int oxygenValue) {
        this.calendar = calendar; this.time = time; this.oxygenValue = oxygenValue;
        startDate = calendar + String.format(java.util.Locale.US, "%02d%02d", time / 60, time % 60);
    }
}
