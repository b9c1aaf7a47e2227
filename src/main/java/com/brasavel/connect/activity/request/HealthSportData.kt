/*
 * Sport data response for one date with a mutable list of HealthSportDataDetail entries.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseResponse

class HealthSportData : BaseResponse() {

    var date: String = ""

    var details: MutableList<HealthSportDataDetail> = mutableListOf()

}
