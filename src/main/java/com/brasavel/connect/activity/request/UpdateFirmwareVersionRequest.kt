/*
 * Carries FirmwareVersion params under updateFirmwareVersion; reading params before assignment
 * throws.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateFirmwareVersionRequest : BaseRequest() {

    lateinit var params: FirmwareVersion
    var method: String = "updateFirmwareVersion"
}
