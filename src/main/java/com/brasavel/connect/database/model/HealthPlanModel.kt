/*
 * Provides one process-wide HealthPlanModelImp as the HealthPlanBean store keyed by MAC address.
 * It is created under a lock on first access.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.HealthPlanBean
import com.brasavel.connect.database.model.imp.HealthPlanModelImp

abstract class HealthPlanModel : BoxBaseOpModel<HealthPlanBean> {
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HealthPlanModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }
}
