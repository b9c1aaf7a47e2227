/*
 * Provides the shared SleepDayModelImp for SleepDayBean records. It adds date-keyed overloads
 * beside the inherited MAC-only operations, and callers choose between them by argument count.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.SleepDayBean
import com.brasavel.connect.database.model.imp.SleepDayModelImp

abstract class SleepDayModel : BoxBaseOpModel<SleepDayBean> {
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SleepDayModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }

    abstract fun insertNode(macAddress: String, date: String, tNode: SleepDayBean?)
    /**
     * Here the dated insert and the dated update both accept a null bean. The heart-rate, SpO2 and
     * sport models differ: their dated update requires a non-null one.
     */
    abstract fun updateNode(macAddress: String, date: String, tNode: SleepDayBean?)
    abstract fun existNode(macAddress: String, date: String): Boolean
    abstract fun queryNode(macAddress: String, date: String): SleepDayBean?
    abstract fun queryNodeList(macAddress: String): List<SleepDayBean>?
    abstract fun queryNodeList(macAddress: String, date: String): List<SleepDayBean>?
    abstract fun queryNodeListLimit(macAddress: String, limit: Long): List<SleepDayBean>?
    abstract fun delNode(macAddress: String, date: String)
}
