// Stand-in for the watch SDK (simulates a device), not the real SDK: binds the link service, scans and connects.
// The only watch it hears and reaches is SimulatedWatch.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BLEServiceOperate {
    /** A scan reports the watch at once and then once a second, and ends by itself after this many reports. */
    static final int SCAN_REPORTS = 10;
    private static BLEServiceOperate instance;
    private DeviceScanInterfacer scanListener;
    private boolean bound;
    private int scan;   // number of the running scan, 0 when none runs

    private BLEServiceOperate() {
    }

    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (instance == null) instance = new BLEServiceOperate();
        return instance;
    }

    /** The simulated link is Bluetooth LE. */
    public boolean isSupportBle4_0() {
        return true;
    }

    /** Whether the phone's Bluetooth is switched on. */
    public boolean isBleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Binds the link service and tells the callback once it is bound. */
    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        SimulatedWatch.post(SimulatedWatch.ANSWER_MS, () -> {
            bound = true;
            if (callback != null) callback.OnServiceStatuslt(1);
        });
    }

    public BluetoothLeService getBleService() {
        return bound ? BluetoothLeService.INSTANCE : null;
    }

    public void setDeviceScanListener(DeviceScanInterfacer listener) {
        scanListener = listener;
    }

    public synchronized void startLeScan() {
        int id = scan = Math.abs(scan) + 1;
        report(id, 0);
    }

    private void report(int id, int count) {
        SimulatedWatch.post(count == 0 ? 100 : 1000, () -> {
            synchronized (this) {
                if (scan != id) return;
                if (count + 1 >= SCAN_REPORTS) scan = -scan;
            }
            SimulatedWatch.advertise(scanListener);
            if (count + 1 < SCAN_REPORTS) report(id, count + 1);
        });
    }

    public synchronized void stopLeScan() {
        scan = -Math.abs(scan);
    }

    public void connect(String mac) {
        SimulatedWatch.connect(mac);
    }

    public void disConnect() {
        SimulatedWatch.disconnect("disConnect");
    }

    /** Drops the link; the service object stays usable for the next connect. */
    public void unBindService() {
        SimulatedWatch.disconnect("unBindService");
    }
}
