/*
 * Provides the single shared DashboardSortModelImp. There is no getInstance twin, so Java callers
 * reach it only through the Companion property getter.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.DashboardSortBean
import com.brasavel.connect.database.model.imp.DashboardSortModelImp

abstract class DashboardSortModel : BoxBaseOpModel<DashboardSortBean> {
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DashboardSortModelImp()
        }
    }
}
