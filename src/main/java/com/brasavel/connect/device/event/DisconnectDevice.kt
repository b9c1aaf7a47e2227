/*
 * Bus event that carries the Bluetooth device the app disconnected; the device may be null.
 */
package com.brasavel.connect.device.event

import com.brasavel.connect.device.entity.DeviceInfo
import com.werb.eventbus.IEvent

/**
 * APP侧断开之前的蓝牙设备
 */
class DisconnectDevice: IEvent {

    var deviceInfo: DeviceInfo? = null
}
