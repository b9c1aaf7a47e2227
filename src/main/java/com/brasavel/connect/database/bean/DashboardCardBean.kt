/*
 * Holds a DashBoardData as the serialized string json, together with memberId and timetramp. The
 * property parses json on each read and rewrites it on each write.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.activity.entity.DashBoardData
import com.valrono.commonlib.util.GsonUtil

class DashboardCardBean {
    var id: Long = 0
    var memberId: String = ""
    var json: String = ""
    var timetramp: Long = 0
    var dashBoardData: DashBoardData
        get() {
            return GsonUtil.toClass(json, DashBoardData::class.java) as DashBoardData
        }
        set(data) {
            json = GsonUtil.toJson(data)
        }
}
