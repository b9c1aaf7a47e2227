/*
 * Sends HeartDetail params with uploadHealthData; params must be assigned before use.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateHeartDetailRequest : BaseRequest() {

    lateinit var params: HeartDetail
    var method: String = "uploadHealthData"
}
