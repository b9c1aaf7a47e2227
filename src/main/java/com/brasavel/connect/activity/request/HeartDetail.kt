/*
 * Pairs a type code with a mutable list of heart records.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseResponse

class HeartDetail:BaseResponse() {
    var type: Int = 0
    var data:MutableList<HealthHeartDetail> = arrayListOf()

}
