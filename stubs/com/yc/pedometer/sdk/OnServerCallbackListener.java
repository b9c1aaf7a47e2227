// Stand-in for the watch SDK (simulates a device), not the real SDK: answers of the maker's server (the app implements it but registers it nowhere).
package com.yc.pedometer.sdk;

public interface OnServerCallbackListener {
    void OnServerCallback(int status, String description);
}
