/*
 * Has the same shape as DashboardCardBean, but dashBoardData can only be read. Only
 * setDashboardSort changes json, and each read parses it again.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.activity.entity.DashBoardData
import com.valrono.commonlib.util.GsonUtil

class DashboardSortBean {
    var id: Long = 0
    var memberId: String = ""
    var json: String = ""
    var timetramp: Long = 0
    val dashBoardData: DashBoardData
        get() {
            return GsonUtil.toClass(json, DashBoardData::class.java) as DashBoardData
        }

    fun setDashboardSort(data: DashBoardData) {
        json = GsonUtil.toJson(data)
    }
}
