/*
 * Mutable holder of an rssi value with a device name and address.
 */
package com.brasavel.connect.device.entity

class BleDevices {
    var rssi: Int = 0
    var name: String = ""
    var address: String = ""
}
