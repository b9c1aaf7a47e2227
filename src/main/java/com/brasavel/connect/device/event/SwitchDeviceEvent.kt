package com.brasavel.connect.device.event

import com.werb.eventbus.IEvent

/**
 * APP侧切换当前设备成功事件
 */
class SwitchDeviceEvent : IEvent
