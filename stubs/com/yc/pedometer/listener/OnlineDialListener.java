// Stand-in for the watch SDK (simulates a device), not the real SDK: the watch's watch-face configuration and transfer status (0 read, 1 ready, 2 done, 3 CRC fail, 4 too large).
package com.yc.pedometer.listener;

import com.yc.pedometer.dial.WatchFaceInfo;

public interface OnlineDialListener {
    void onlineDialInfo(WatchFaceInfo info);

    void onlineDialStatus(int status);
}
