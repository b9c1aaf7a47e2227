/*
 * Bus event with no fields, so its type alone is the signal.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

class DeviceListDisconnectEvent :IEvent {
}
