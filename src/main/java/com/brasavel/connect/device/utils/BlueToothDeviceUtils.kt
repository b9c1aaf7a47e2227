/*
 * Drives a reconnect loop on the service's main thread. connectDevice sends a
 * "reconnect.broadcast" intent and schedules reconnectRunnable 35 seconds later. While
 * BlueToothCode reports no connection, that runnable calls connectDevice again, repeating every 35
 * seconds. stopLeScan and unBindService both cancel the pending runnable before calling the SDK,
 * so either one ends the loop. Scan results are only logged here.
 */
package com.brasavel.connect.device.utils

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Handler
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.util.AutoService
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.DeviceScanInterfacer
import com.valrono.commonlib.util.LogUtils

class BlueToothDeviceUtils(private val service: AutoService) : DeviceScanInterfacer {
    private var mHandler: Handler? = Handler(service.mainLooper)
    private var mBLEServiceOperate: BLEServiceOperate? = BLEServiceOperate.getInstance(service.applicationContext)

    fun stopLeScan() {
        mHandler?.removeCallbacks(reconnectRunnable)
        mBLEServiceOperate?.stopLeScan()
    }

    override fun LeScanCallback(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        LogUtils.d("BlueToothDeviceUtils LeScanCallback address = ${device!!.address}")
    }

    fun connectDevice() {
        LogUtils.d("BlueToothDeviceUtils 同步数据 connectDevice sendBroadcast")
        // Removing first keeps at most one reconnectRunnable queued, so repeated calls restart the
        // 35 s wait instead of stacking retries.
        mHandler?.removeCallbacks(reconnectRunnable)
        service.sendBroadcast(Intent("reconnect.broadcast"))
        repeatConnect()
    }

    fun repeatConnect() {
        LogUtils.i("BlueToothDeviceUtils 同步数据 repeatConnect")
        // Each call adds one more delayed post of the same runnable; only connectDevice clears
        // earlier ones first.
        mHandler?.postDelayed(reconnectRunnable, 35000)
    }

    // Keeps requesting a reconnect until the device reports as connected
    private val reconnectRunnable = object : Runnable {
        override fun run() {
            LogUtils.i("BlueToothDeviceUtils 同步数据 reconnectRunnable")
            if (!BlueToothCode.isDeviceConnect()) {
                LogUtils.i("BlueToothDeviceUtils 同步数据 reconnectRunnable !BlueToothCode.isDeviceConnect")
                connectDevice()
            } else {
                LogUtils.i("BlueToothDeviceUtils 同步数据 reconnectRunnable removeCallbacks")
                // The running post is already dequeued, so this only drops copies queued by
                // separate repeatConnect calls.
                mHandler?.removeCallbacks(this)
            }
        }
    }

    fun unBindService() {
        mHandler?.removeCallbacks(reconnectRunnable)
        mBLEServiceOperate?.unBindService()
    }
}
