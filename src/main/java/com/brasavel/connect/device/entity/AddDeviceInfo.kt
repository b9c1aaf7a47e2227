/*
 * Mutable icon id, name and introduction text; defaults are zero and empty strings.
 */
package com.brasavel.connect.device.entity

class AddDeviceInfo {
    var deviceIcon: Int = 0
    var deviceName: String = ""
    var deviceIntroduce: String = ""
}
