/*
 * Bus event naming the unbound device by MAC address; the address defaults to empty.
 */
package com.brasavel.connect.device.event

import com.werb.eventbus.IEvent

/**
 * APP侧解绑设备成功事件
 */
class UnBindDeviceEvent : IEvent {

    var macAddress: String = ""
}
