// Stand-in for the watch SDK (simulates a device), not the real SDK: the answers of the watch to each command and the events it starts (see SimulatedWatch for the codes).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

public interface ICallback {
    void OnResult(boolean result, int status);

    void OnDataResult(boolean result, int status, byte[] data);

    void onCharacteristicWriteCallback(int status);

    void onIbeaconWriteCallback(boolean result, int type, int status, String uuid);

    void onQueryDialModeCallback(boolean result, int mode, int status, int dialId);

    void onControlDialCallback(boolean result, int status, int dialId);

    void onSportsTimeCallback(boolean result, String value, int count, int maxCount);

    void OnResultSportsModes(boolean result, int status, int switchStatus, int sportsModes, SportsModesInfo info);

    void OnResultCustomTestStatus(boolean result, int flag, CustomTestStatusInfo info);

    void OnResultHeartRateHeadset(boolean result, int flag, int modes, int status, HeartRateHeadsetSportModeInfo info);
}
