/*
 * Provides the single shared DashboardCardModelImp for DashboardCardBean storage. It adds an
 * update that takes a whole DashBoardData and no MAC address key.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.database.bean.DashboardCardBean
import com.brasavel.connect.database.model.imp.DashboardCardModelImp

abstract class DashboardCardModel : BoxBaseOpModel<DashboardCardBean>{
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DashboardCardModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }
    abstract fun updateNode(dashBoardData: DashBoardData)
}
