/*
 * Stores one DayHeartRate as the serialized string json, with memberId, macAddress, date and
 * dateLong. The property parses json on get and replaces it on set.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.database.entity.DayHeartRate
import com.valrono.commonlib.util.GsonUtil

class HeartRateBean {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var date: String = ""
    var dateLong: Long = 0
    var json: String = ""
    var dayHeartRate: DayHeartRate
        get() = GsonUtil.toClass(json, DayHeartRate::class.java) as DayHeartRate
        set(dayHeartRate) {
            this.json = GsonUtil.toJson(dayHeartRate)
        }

}
