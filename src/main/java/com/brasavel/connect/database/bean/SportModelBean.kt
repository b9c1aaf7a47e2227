/*
 * Stores a SportModelInfo as the serialized string json. The plain fields date, startTime and
 * startTimeLong sit beside it and are not derived from json. The property converts on each access.
 */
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
    var sportModelInfo: SportModelInfo
        get() = GsonUtil.toClass(json, SportModelInfo::class.java) as SportModelInfo
        set(info) {
            this.json = GsonUtil.toJson(info)
        }

}
