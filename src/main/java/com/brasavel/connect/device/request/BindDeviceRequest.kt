/*
 * Plain mutable string fields for a device bind request, all empty by default.
 */
package com.brasavel.connect.device.request

import com.brasavel.connect.http.base.BaseRequest

class BindDeviceRequest : BaseRequest() {
    var deviceName = ""
    var productKey = ""
    var holderId = ""

    //nickName
    var deviceNickname = ""

}
