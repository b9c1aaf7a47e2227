// Stand-in for the watch SDK (simulates a device), not the real SDK: the sleep of the night that ends on a day (minutes; endTime = minute of day of waking).
package com.yc.pedometer.info;

import java.util.List;

public class SleepTimeInfo {
    public final String calendar;
    public final List<SleepInfo> sleepInfoList;
    public int sleepTotalTime, deepTime, lightTime, awakeTime, awakeCount, endTime;

    public SleepTimeInfo(String calendar, List<SleepInfo> segments) {
        this.calendar = calendar;
        sleepInfoList = segments;
        for (SleepInfo s : segments) {
            sleepTotalTime += s.diffTime;
            if (s.colorIndex == SleepInfo.DEEP) deepTime += s.diffTime;
            else if (s.colorIndex == SleepInfo.LIGHT) lightTime += s.diffTime;
            else { awakeTime += s.diffTime; awakeCount++; }
            endTime = s.endTime;
        }
    }
}
