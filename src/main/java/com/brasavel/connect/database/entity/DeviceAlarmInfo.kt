/*
 * Wraps a device's AlarmInfo entries in a mutable list that starts empty.
 */
package com.brasavel.connect.database.entity

class DeviceAlarmInfo {
    val alarmList = mutableListOf<AlarmInfo>()
}
