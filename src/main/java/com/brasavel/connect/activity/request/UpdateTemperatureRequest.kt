/*
 * Calls uploadHealthData with UpdateTemperatureParams, which nest data by date and then by detail.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateTemperatureRequest : BaseRequest() {
    var method: String = "uploadHealthData"
    lateinit var params: UpdateTemperatureParams
}
