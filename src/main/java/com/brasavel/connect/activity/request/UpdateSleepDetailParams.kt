/*
 * Sleep upload params: a type code and a mutable sleep record list.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateSleepDetailParams : BaseRequest() {
    var type: Int = 0
    var data: MutableList<HealthSleepData> = arrayListOf()
}
