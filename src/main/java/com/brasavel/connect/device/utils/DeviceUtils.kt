/*
 * Static Bluetooth helpers. checkBlueTooth asks the SDK whether BLE is enabled, and openBlueTooth
 * starts the system enable request, whose result returns to the Activity under requestCode.
 * pairDevice and unpairDevice reach the bonding methods through reflection. pairDevice lets
 * reflection exceptions reach its callers, the connect paths in BluethoothScanUtils, while
 * unpairDevice catches and logs them.
 */
package com.brasavel.connect.device.utils

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import com.yc.pedometer.sdk.BLEServiceOperate
import com.valrono.commonlib.util.LogUtils
import java.lang.reflect.Method

object DeviceUtils {
    fun checkBlueTooth(activity: Activity): Boolean =
            BLEServiceOperate.getInstance(activity.applicationContext).isBleEnabled()

    fun openBlueTooth(activity: Activity, requestCode: Int) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activity.startActivityForResult(enableBtIntent, requestCode)
    }

    // createBond(int transport) is hidden, so it is called via reflection
    fun pairDevice(device: BluetoothDevice) {
        // getMethod throws NoSuchMethodException if the runtime lacks this overload, and nothing
        // here catches it.
        val createBondMethod: Method = BluetoothDevice::class.java.getMethod("createBond", Int::class.javaPrimitiveType)
        createBondMethod.invoke(device, 1)
    }

    fun unpairDevice(device: BluetoothDevice) {
        try {
            LogUtils.d("DeviceUtils 同步数据 unpairDevice address = ${device.address}")
            // removeBond is looked up by name on the device's runtime class.
            val createBondMethod: Method = device.javaClass.getMethod("removeBond")
            createBondMethod.invoke(device)
        } catch (e: Exception) {
            LogUtils.d("DeviceUtils 同步数据 unpairDevice Exception = ${e.message}")
        }
    }
}
