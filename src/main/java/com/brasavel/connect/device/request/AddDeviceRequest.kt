package com.brasavel.connect.device.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * Creates a device of a product (POST things/devices): the product's key and the device's name,
 * which is its MAC as in BindDeviceRequest. Both start as empty strings and are never null.
 */
class AddDeviceRequest : BaseRequest() {
    var productKey = ""
    var deviceName = ""
}
