// Stand-in for the watch SDK (simulates a device), not the real SDK: one custom watch face of the dial server's list (read with Gson).
package com.yc.pedometer.dial;

public class DialZipInfo {
    public String id, type, dpi, file, note, createtime;
}
