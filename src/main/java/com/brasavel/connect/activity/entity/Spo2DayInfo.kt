/*
 * Groups one date with its mutable list of Spo2HourInfo entries.
 */
package com.brasavel.connect.activity.entity

// 血氧日， 时详情
class Spo2DayInfo {
    var date = ""
    var spo2DataInfoList: MutableList<Spo2HourInfo> = ArrayList()
}
