// Stand-in for the watch SDK (simulates a device), not the real SDK: one watch face of the dial server's market list (read with Gson).
package com.yc.pedometer.dial;

public class UIFile {
    public String preview, resource;
}
