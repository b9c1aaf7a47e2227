// Stand-in for the watch SDK (simulates a device), not the real SDK: a custom watch face kept on the phone (pathStatus 0 built into assets, 1 unpacked into folderDial).
package com.yc.pedometer.dial;

public class DialZipPreInfo {
    public String id, type, dpi, file, note, createtime, folderDial;
    public int pathStatus;
    public android.graphics.Bitmap bitmap;
}
