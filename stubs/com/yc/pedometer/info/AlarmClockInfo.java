// Stand-in for the watch SDK (simulates a device), not the real SDK: a labelled alarm (the app only passes lists of them on).
package com.yc.pedometer.info;

public class AlarmClockInfo {
}
