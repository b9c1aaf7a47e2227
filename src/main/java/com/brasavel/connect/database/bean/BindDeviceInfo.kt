/*
 * Keeps a DeviceInfo as the serialized string json, next to id, memberId and macAddress.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.device.entity.DeviceInfo
import com.valrono.commonlib.util.GsonUtil

class BindDeviceInfo {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var json: String = ""
    /**
     * This property is read-only, so writes go through setDevieInfo. The cast throws if parsing
     * gives null.
     */
    val device: DeviceInfo
        get() {
            return GsonUtil.toClass(json, DeviceInfo::class.java) as DeviceInfo
        }

    fun setDevieInfo(deviceInfo: DeviceInfo) {
        json = GsonUtil.toJson(deviceInfo)
    }
}
