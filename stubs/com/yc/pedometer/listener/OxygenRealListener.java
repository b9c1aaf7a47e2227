// Stand-in for the watch SDK (simulates a device), not the real SDK: a live SpO2 measurement result.
package com.yc.pedometer.listener;

import com.yc.pedometer.info.OxygenInfo;

public interface OxygenRealListener {
    void onTestResult(int status, OxygenInfo info);
}
