/*
 * Bus event carrying one camera status integer, which starts at zero.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

class CameraEvent : IEvent {
    var eCameraStatus : Int = 0
}
