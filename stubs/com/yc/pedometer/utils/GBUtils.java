// Stand-in for the watch SDK (simulates a device), not the real SDK: text helpers.
package com.yc.pedometer.utils;

import android.content.Context;

public class GBUtils {
    private static GBUtils instance;

    public static synchronized GBUtils getInstance(Context context) {
        if (instance == null) instance = new GBUtils();
        return instance;
    }

    /** "4B4C" gives {0x4B, 0x4C}; null or empty gives no bytes. */
    public byte[] hexStringToBytes(String hex) {
        if (hex == null) return new byte[0];
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
