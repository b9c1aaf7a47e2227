/*
 * Heart rate response for one date, holding a mutable list of HealthHeartDetailDetail readings.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseResponse

class HealthHeartDetail : BaseResponse() {

    var date: String = ""

    var details: MutableList<HealthHeartDetailDetail> = mutableListOf()

}
