/*
 * Delivers the device's battery level to the implementer as an Int.
 */
package com.brasavel.connect.callback

/**
 * 获取电池电量的回调
 */
interface BatteryStatusCallback {

    fun getDeviceBattery(battery : Int)
}
