package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

//app蓝牙开关状态状态
class BlueToothCloseEvent : IEvent {
}
