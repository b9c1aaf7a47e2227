/*
 * Device, dial type and dial ids passed to uploadWatchFaceInfo, empty by default.
 */
package com.brasavel.connect.device.request

import com.brasavel.connect.http.base.BaseRequest

class UploadWatchMarketRequest : BaseRequest() {
    var deviceId = ""
    var dialType = ""
    var dialId = ""
}
