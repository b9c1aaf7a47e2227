// Stand-in for the watch SDK (simulates a device), not the real SDK: one phone-book entry sent to the watch.
package com.yc.pedometer.info;

public class ContactsInfo {
    public String pinYin, name, phone;
}
