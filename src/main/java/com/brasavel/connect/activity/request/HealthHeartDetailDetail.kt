/*
 * One heart rate reading: its value, a version string and start and end times, defaulting to zero
 * or empty.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseResponse

class HealthHeartDetailDetail : BaseResponse() {

    /**
     * 心率值
     */
    var heartRate = 0

    var version: String = ""
    /**
     * 开始时间
     */
    var startTime: String = ""

    var endTime: String = ""

}
