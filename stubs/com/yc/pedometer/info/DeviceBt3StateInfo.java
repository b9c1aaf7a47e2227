// Stand-in for the watch SDK (simulates a device), not the real SDK: state of the watch's classic Bluetooth (BT 3.0) part; 1 on / 0 off.
package com.yc.pedometer.info;

public class DeviceBt3StateInfo {
    public final String deviceNameBt3, deviceAddressBt3;
    public final int deviceBtSwitch, deviceBtPairingStatus, deviceBtConnectStatus;

    public DeviceBt3StateInfo(String name, String address, int onOff, int paired, int connected) {
        deviceNameBt3 = name; deviceAddressBt3 = address; deviceBtSwitch = onOff;
        deviceBtPairingStatus = paired; deviceBtConnectStatus = connected;
    }
}
