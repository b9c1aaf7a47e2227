/*
 * Stores one day's temperature record for a member and device, keeping its TemperatureDayInfo
 * serialized as JSON in json through GsonUtil.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.database.entity.TemperatureDayInfo
import com.valrono.commonlib.util.GsonUtil

class TemperatureDayBean {
    var id: Long = 0
    var memberId = ""
    var macAddress = ""
    var json = ""
    var date = ""
    var dateLong: Long = 0
    /**
     * Changes made to the returned object reach json only when the object is assigned back through
     * this setter.
     */
    var temperatureDayInfo: TemperatureDayInfo
        get() = GsonUtil.toClass(
            json,
            TemperatureDayInfo::class.java
        ) as TemperatureDayInfo
        set(temperatureDayInfo) {
            json = GsonUtil.toJson(temperatureDayInfo)
        }
}
