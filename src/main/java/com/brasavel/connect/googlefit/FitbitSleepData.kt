package com.brasavel.connect.googlefit

/**
 * duration is a Long that defaults to 0, and the other fields default to empty strings.
 */
class FitbitSleepData {

    //开始时间
    var startTime = ""

    //睡眠时长
    var duration = 0L

    //日期
    var date = ""
}
