/*
 * Describes one alarm: its time as text defaulting to 00:00, an on flag, seven weekday flags and a
 * position, and can be serialized and posted as an event.
 */
package com.brasavel.connect.database.entity

import com.brasavel.connect.http.base.BaseResponse
import com.werb.eventbus.IEvent

import java.io.Serializable

class AlarmInfo : BaseResponse(), IEvent, Serializable {
    var time = "00:00"
    var isCheck = false
    var isSun = false
    var isMon = false
    var isTue = false
    var isWed = false
    var isThu = false
    var isFri = false
    var isSat = false
    var position = 0
}
