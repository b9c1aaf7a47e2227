/*
 * Bus event that carries the device the app modified; the device may be null.
 */
package com.brasavel.connect.device.event

import com.brasavel.connect.device.entity.DeviceInfo
import com.werb.eventbus.IEvent

/**
 * APP侧修改设备成功事件
 */
class ModifyDeviceEvent : IEvent {

    var deviceInfo: DeviceInfo? = null
}
