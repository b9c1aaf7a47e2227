/*
 * Mutable dial type, dial id and image URL, zero and empty by default.
 */
package com.brasavel.connect.device.entity

class DeviceWatchFaceInfo {
    var dialType = 0
    var dialId = 0
    var imageUrl = ""
}
