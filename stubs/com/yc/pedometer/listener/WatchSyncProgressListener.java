// Stand-in for the watch SDK (simulates a device), not the real SDK: progress (0..100) of a watch-face transfer.
package com.yc.pedometer.listener;

public interface WatchSyncProgressListener {
    void WatchSyncProgress(int progress);
}
