/*
 * Bus event that syncs one dashboard device's connection and light flags, keyed by MAC.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

//同步dashBoard蓝牙状态
class DashBoardConnectEvent : IEvent {
    var macAddress = ""
    var isConnect= false
    var isLight= false
}
