// Stand-in for the watch SDK (simulates a device), not the real SDK: which features the watch said it has (its function lists 2..6, one bit per feature).
package com.yc.pedometer.utils;

import android.content.Context;

import com.yc.pedometer.sdk.SimulatedWatch;

public class GetFunctionList {
    public static boolean isSupportFunction_Second(Context context, int bit) { return SimulatedWatch.hasFunction(2, bit); }

    public static boolean isSupportFunction_Third(Context context, int bit) { return SimulatedWatch.hasFunction(3, bit); }

    public static boolean isSupportFunction_Fourth(Context context, int bit) { return SimulatedWatch.hasFunction(4, bit); }

    public static boolean isSupportFunction_Fifth(Context context, int bit) { return SimulatedWatch.hasFunction(5, bit); }

    public static boolean isSupportFunction_Sixth(Context context, int bit) { return SimulatedWatch.hasFunction(6, bit); }
}
