/*
 * Device id, dial type and image URL, each empty by default.
 */
package com.brasavel.connect.device.request

import com.brasavel.connect.http.base.BaseRequest

class UploadWatchFaceRequest:BaseRequest() {
    var deviceId = ""
    var dialType = ""
    var imageUrl = ""
}
