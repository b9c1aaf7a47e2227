/*
 * Keeps a Spo2DayInfo as the serialized string json, with memberId, macAddress, date and dateLong.
 * The spo2DayInfo property parses json on each get and rewrites it on each set.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.activity.entity.Spo2DayInfo
import com.valrono.commonlib.util.GsonUtil

class Spo2DayBean {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var date: String = ""
    var dateLong: Long = 0
    var json: String = ""
    var spo2DayInfo: Spo2DayInfo
        get() = GsonUtil.toClass(json, Spo2DayInfo::class.java) as Spo2DayInfo
        set(spo2DayInfo) {
            this.json = GsonUtil.toJson(spo2DayInfo)
        }

}
