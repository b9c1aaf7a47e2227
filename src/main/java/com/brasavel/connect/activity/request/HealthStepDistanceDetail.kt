/*
 * Groups one date's step and distance entries in a fixed, appendable list.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseResponse

class HealthStepDistanceDetail :BaseResponse() {
    var date: String = ""
    val details:MutableList<HealthStepDistanceDetailDetail> = arrayListOf()
}
