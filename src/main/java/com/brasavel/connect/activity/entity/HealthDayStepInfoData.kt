/*
 * Response carrying a date and its mutable list of step detail entries.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class HealthDayStepInfoData : BaseResponse() {
    var date = ""
    var details: MutableList<HealthDayStepInfoDataDetail> = ArrayList()
}
