// Stand-in for the watch SDK (simulates a device), not the real SDK: told once the link service is bound.
package com.yc.pedometer.sdk;

public interface ServiceStatusCallback {
    void OnServiceStatuslt(int status);
}
