// Stand-in for the watch SDK (simulates a device), not the real SDK: the bound link service; holds the listeners the watch's answers go to.
package com.yc.pedometer.sdk;

import com.yc.pedometer.listener.OnContactsListener;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.OxygenRealListener;

public class BluetoothLeService {
    static final BluetoothLeService INSTANCE = new BluetoothLeService();
    ICallback callback;
    OxygenRealListener oxygenListener;
    OnlineDialListener onlineDialListener;
    OnContactsListener contactsListener;

    private BluetoothLeService() {
    }

    public void setICallback(ICallback callback) { this.callback = callback; }

    public void setOxygenListener(OxygenRealListener listener) { oxygenListener = listener; }

    public void setOnlineDialListener(OnlineDialListener listener) { onlineDialListener = listener; }

    public void setOnContactSelectListener(OnContactsListener listener) { contactsListener = listener; }
}
