/*
 * Bus event carrying a device MAC and name, both empty by default.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

//通知读取设备健康数据
class ReadDevHealthEvent :IEvent {
    var mac=""
    var deviceName=""
}
