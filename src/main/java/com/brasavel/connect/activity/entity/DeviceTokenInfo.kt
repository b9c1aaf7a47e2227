/*
 * Mutable holder of device id, token, product key and name strings, all empty by default.
 */
package com.brasavel.connect.activity.entity

class DeviceTokenInfo {
    var deviceId =""
    var deviceToken = ""
    var productKey = ""
    var deviceName = ""
}
