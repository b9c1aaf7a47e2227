/*
 * Stores a SleepDayInfo as the serialized string json, with memberId, macAddress, date and
 * dateLong. Each read of sleepDayInfo parses json, and each write replaces it.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.database.entity.SleepDayInfo
import com.valrono.commonlib.util.GsonUtil

class SleepDayBean {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var date: String = ""
    var dateLong: Long = 0
    var json: String = ""
    var sleepDayInfo: SleepDayInfo
        get() = GsonUtil.toClass(json, SleepDayInfo::class.java) as SleepDayInfo
        set(info) {
            this.json = GsonUtil.toJson(info)
        }

}
