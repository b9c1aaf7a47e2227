/*
 * Extends BaseResponse with a deviceId field that stays empty until set.
 */
package com.brasavel.connect.device.entity

import com.brasavel.connect.http.base.BaseResponse

class BindDeviceResponse : BaseResponse() {
    var deviceId: String = ""
}
