package com.brasavel.connect.database.bean

import com.brasavel.connect.database.entity.SportModelInfo
import com.valrono.commonlib.util.GsonUtil

class SportModelBean {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var date: String = ""
    var startTime: String = ""
    var startTimeLong: Long = 0
    var json: String = ""
    fun getSportModelInfo(): SportModelInfo =
        GsonUtil.toClass(json, SportModelInfo::class.java) as SportModelInfo

    /**
     * Only json changes; startTime, startTimeLong and date are not derived from info.
     */
    fun setSportModelInfo(info: SportModelInfo) {
        this.json = GsonUtil.toJson(info)
    }
}
