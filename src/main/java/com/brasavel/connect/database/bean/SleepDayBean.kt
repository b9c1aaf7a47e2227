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
    fun getSleepDayInfo(): SleepDayInfo =
        GsonUtil.toClass(json, SleepDayInfo::class.java) as SleepDayInfo

    /**
     * Overwrites json only; date, dateLong, macAddress and memberId stay as they were.
     */
    fun setSleepDayInfo(info: SleepDayInfo) {
        this.json = GsonUtil.toJson(info)
    }
}
