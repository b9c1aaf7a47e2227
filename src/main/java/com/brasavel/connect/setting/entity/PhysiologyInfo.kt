/*
 * Mutable holder for an on/off flag, a start time string, a duration defaulting to 5 and a period
 * defaulting to 28.
 */
package com.brasavel.connect.setting.entity

class PhysiologyInfo {
    var isOpen: Boolean = false
    var startTime = ""
    var duration: Int = 5
    var period: Int = 28
}
