/*
 * Wraps a list of DashboardCardInfo in one object. The list is empty by default.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.activity.entity.DashboardCardInfo

class DashBoardCardInfoList {
    var dashBoardCardInfoList: List<DashboardCardInfo> = ArrayList()
}
