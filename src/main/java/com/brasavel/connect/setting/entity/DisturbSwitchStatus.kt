/*
 * Holds a mutable on/off flag that starts false, plus start and end times that start as empty
 * strings.
 */
package com.brasavel.connect.setting.entity

class DisturbSwitchStatus {
    var isOpen: Boolean = false
    var startTime = ""
    var endTime = ""
}
