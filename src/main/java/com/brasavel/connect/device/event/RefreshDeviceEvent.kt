/*
 * Bus event asking for a device list refresh, with a flag that marks a connect timeout.
 */
package com.brasavel.connect.device.event

import com.werb.eventbus.IEvent

/**
 * APP侧刷新设备列表事件
 */
class RefreshDeviceEvent : IEvent {

    var isConnectTimeOutFailure: Boolean = false
}
