/*
 * Holds a device's names, ids, product data, state flags and last bind time, and is a
 * BaseResponse, an IEvent and Serializable.
 */
package com.brasavel.connect.device.entity

import com.brasavel.connect.http.base.BaseResponse
import com.werb.eventbus.IEvent
import java.io.Serializable

class DeviceInfo : BaseResponse(), IEvent, Serializable {
    var deviceName: String = ""
    var deviceId: String = ""
    var deviceNickname: String = ""
    var productKey: String = ""
    var productName: String = ""
    var deviceUuid: String = ""
    var deviceToken: String = ""
    var deviceAvatar: String = ""
    var isConnected: Boolean = false
    var isLight: Boolean = false
    var isEdit: Boolean = false
    var lastBindTime: Long = 0
    var permission = 0
    var productId = 0
    var specId = 0

    /**
     * Compares deviceName alone, so two objects differing only in deviceId or flags count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        // 首先判断是否是同一个实例引用
        if (this === other) return true
        // 进行类型检查
        if (other !is DeviceInfo) return false
        if (deviceName != other.deviceName) return false
        return true
    }

    /**
     * Uses only deviceName, matching equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = deviceName.hashCode()
        return result
    }
}
