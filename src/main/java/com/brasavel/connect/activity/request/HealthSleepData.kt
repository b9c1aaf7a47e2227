/*
 * Sleep response for one date with a mutable, initially empty list of HealthSleepDataDetail
 * segments.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseResponse

class HealthSleepData : BaseResponse() {

    /**
     * 日期
     */
    var date: String = ""

    var details: MutableList<HealthSleepDataDetail> = mutableListOf()

}
