// Stand-in for the watch SDK (simulates a device), not the real SDK: live step totals of today pushed by the connected watch.
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.StepOneDayAllInfo;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
}
