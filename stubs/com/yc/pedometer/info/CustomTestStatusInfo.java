// Stand-in for the watch SDK (simulates a device), not the real SDK: state of a custom test (a type only, in the app).
package com.yc.pedometer.info;

public class CustomTestStatusInfo {
}
