/*
 * Extends BaseResponse with one integer deviceStatus, zero by default.
 */
package com.brasavel.connect.device.entity

import com.brasavel.connect.http.base.BaseResponse

class DeviceStatus : BaseResponse() {
    var deviceStatus = 0
}
