/*
 * Wraps sleep params for uploadHealthData, the same method name the heart and step-distance
 * requests use.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateSleepDetailRequest : BaseRequest() {

    lateinit var params: UpdateSleepDetailParams
    var method: String = "uploadHealthData"
}
