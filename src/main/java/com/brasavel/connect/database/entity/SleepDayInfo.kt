/*
 * Summarizes one day's sleep: begin and end times as text, total, deep, light and awake times, an
 * awake count, sleepLine and a list of SleepHour segments.
 */
package com.brasavel.connect.database.entity

import com.brasavel.connect.http.base.BaseResponse

class SleepDayInfo : BaseResponse() {
    var date = ""
    var beginTime = ""
    var endTime = ""
    var sleepTotalTime = 0
    var deepTime = 0
    var lightTime = 0
    var awakeTime = 0
    var awakeCount = 0
    var sleepLine = ""
    var sleepHourList = mutableListOf<SleepHour>()
}
