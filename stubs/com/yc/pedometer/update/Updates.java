// Stand-in for the watch SDK (simulates a device), not the real SDK: firmware update (OTA) of the simulated watch. Reports to the Handler: what 103 with arg1 = progress 0..100, then what 102 with obj = Boolean success.
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;

import com.yc.pedometer.sdk.SimulatedWatch;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Updates {
    private static Updates instance;
    private Handler handler;
    private boolean registered, ready;

    public static synchronized Updates getInstance(Context context) {
        if (instance == null) instance = new Updates();
        return instance;
    }

    public void setHandler(Handler h) { handler = h; }

    public void registerBroadcastReceiver() { registered = true; }

    public void unRegisterBroadcastReceiver() { registered = false; }

    public void initRKOTA() { ready = true; }

    public void resetRKOTA() { ready = false; }

    public void clearUpdateSetting() { ready = false; }

    /** Sends the image to the watch; its firmware then takes the version in the file name (e.g. firmware-1.0.1.bin). */
    public void startOTA(String filePath) {
        Handler h = handler;
        if (h == null) return;
        File f = new File(filePath);
        if (!registered || !ready || !SimulatedWatch.isConnected() || !f.isFile() || f.length() == 0) {
            h.obtainMessage(102, Boolean.FALSE).sendToTarget();
            return;
        }
        for (int p = 0; p <= 100; p += 10) h.sendMessageDelayed(h.obtainMessage(103, p, 0), 20L * p);
        Matcher m = Pattern.compile("(\\d+(?:\\.\\d+)+)").matcher(f.getName());
        String version = m.find() ? m.group(1) : SimulatedWatch.getFirmwareVersion();
        h.postDelayed(() -> {
            SimulatedWatch.setFirmwareVersion(version);
            h.obtainMessage(102, Boolean.TRUE).sendToTarget();
        }, 2100);
    }
}
