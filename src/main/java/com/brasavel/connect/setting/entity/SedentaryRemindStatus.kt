/*
 * Mutable reminder settings: an on/off flag, a lunch-break flag, start and end time strings, and a
 * period defaulting to 60.
 */
package com.brasavel.connect.setting.entity

class SedentaryRemindStatus {
    var isOpen: Boolean = false
    var lunchBreak: Boolean = false
    var startTime = ""
    var endTime = ""
    var period: Int = 60
}
