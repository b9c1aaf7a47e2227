package com.brasavel.connect.http.base

/**
 * The reply envelope. The app API sends code/msg/data (code 0 is success); the health API sends
 * ERR_CODE/ERR_MSG and its fields beside them (subclasses such as UploadRecord add those).
 */
open class BaseApiResultData<out T> {
    var code: Int = 0
    var msg: String = ""
    var data: @UnsafeVariance T? = null
    var ERR_CODE: Int = 0
    var ERR_MSG: String? = null
}
