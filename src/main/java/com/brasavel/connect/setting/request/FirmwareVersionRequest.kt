/*
 * Builds the parameter map for a firmware version query from a device id, a version and an
 * optional device type.
 */
package com.brasavel.connect.setting.request

import com.brasavel.connect.http.base.BaseRequest
import com.valrono.commonlib.util.StringUtils

import java.util.LinkedHashMap

class FirmwareVersionRequest : BaseRequest() {
    var deviceId: String = ""
    var version: String = ""
    var deviceType: String = ""

    fun getMap(): MutableMap<String, String> {
        val returnMap: MutableMap<String, String> = LinkedHashMap()
        returnMap["deviceId"] = deviceId
        returnMap["version"] = version
        // deviceType is left out when empty, but deviceId and version are always sent, even when
        // empty.
        if (StringUtils.isNoEmpty(deviceType)) {
            returnMap["deviceType"] = deviceType
        }
        return returnMap
    }

}
