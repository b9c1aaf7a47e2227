/*
 * Bus event holding a device MAC address and name, both initially empty.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

class ConfirmDevicePwdEvent : IEvent {
    var macAddress = ""
    var deviceName = ""
}
