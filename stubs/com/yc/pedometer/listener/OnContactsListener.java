// Stand-in for the watch SDK (simulates a device), not the real SDK: phone-book transfer status (0 start, 2 packet of six sent, 1 done).
package com.yc.pedometer.listener;

import com.yc.pedometer.info.ContactsInfo;

import java.util.List;

public interface OnContactsListener {
    void onContactSelectListener(List<ContactsInfo> contactsInfo);

    void onContactsStatusListener(int status, int progress);
}
