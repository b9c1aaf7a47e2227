// Stand-in for the watch SDK (simulates a device), not the real SDK: heart-rate headset sport mode (a type only, in the app).
package com.yc.pedometer.info;

public class HeartRateHeadsetSportModeInfo {
}
