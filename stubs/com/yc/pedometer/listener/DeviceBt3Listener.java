// Stand-in for the watch SDK (simulates a device), not the real SDK: answers about the watch's classic Bluetooth part.
package com.yc.pedometer.listener;

import com.yc.pedometer.info.DeviceBt3StateInfo;

public interface DeviceBt3Listener {
    void onDeviceBt3Switch(boolean result, int status);

    void onDeviceBt3State(DeviceBt3StateInfo info);
}
