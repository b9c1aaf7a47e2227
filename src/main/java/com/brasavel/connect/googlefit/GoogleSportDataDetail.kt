/*
 * One sport record, which is also a BaseResponse. Its numeric totals start at zero, start and end
 * times are Long values, and hourMinute starts as an empty string.
 */
package com.brasavel.connect.googlefit

import com.brasavel.connect.http.base.BaseResponse

class GoogleSportDataDetail : BaseResponse() {

    //总共消耗卡路里
    var totalCalorie = 0.toDouble()

    //开始时间
    var startTime = 0L

    //结束时间
    var endTime = 0L

    //总共时长
    var totalTime = 0

    //总共距离
    var totalDistance = 0.toDouble()

    //总共步数
    var totalStep = 0

    var sportType = 0

    var dataType = 0

    var totalPause = 0

    //总共暂停次数
    var pauseCount = 0

    var hourMinute = ""

}
