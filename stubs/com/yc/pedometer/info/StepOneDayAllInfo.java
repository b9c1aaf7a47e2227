// Stand-in for the watch SDK (simulates a device), not the real SDK: a day's step total as the watch reports it (distance in km, calories in kcal).
package com.yc.pedometer.info;

import java.util.List;

public class StepOneDayAllInfo {
    public final String calendar;
    public final int step;
    public final float distance, calories;
    public final List<StepOneHourInfo> stepOneHourArrayInfo;

    public StepOneDayAllInfo(String calendar, int step, float distance, float calories, List<StepOneHourInfo> hours) {
        this.calendar = calendar; this.step = step; this.distance = distance; this.calories = calories; stepOneHourArrayInfo = hours;
    }
}
