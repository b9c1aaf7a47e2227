/*
 * Provides the shared HeartRateDayModelImp for HeartRateBean records. It adds a date string as a
 * second key beside the inherited MAC-only operations. Callers pick the MAC-only or MAC-plus-date
 * variant by argument count; for example, queryNode(mac) and queryNode(mac, date) are separate
 * methods.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.HeartRateBean
import com.brasavel.connect.database.model.imp.HeartRateDayModelImp

abstract class HeartRateDayModel : BoxBaseOpModel<HeartRateBean> {
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HeartRateDayModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }

    abstract fun insertNode(macAddress: String, date: String, tNode: HeartRateBean?)
    /**
     * Both the inherited updateNode and the dated insertNode accept a null bean, but this dated
     * update does not. Callers must handle null before calling it.
     */
    abstract fun updateNode(macAddress: String, date: String, tNode: HeartRateBean)
    abstract fun existNode(macAddress: String, date: String): Boolean
    abstract fun queryNode(macAddress: String, date: String): HeartRateBean?
    abstract fun delNode(macAddress: String, date: String)
    abstract fun queryNodeList(macAddress: String): List<HeartRateBean>?
    abstract fun queryNodeList(macAddress: String, date: String): List<HeartRateBean>?
    abstract fun queryNodeListLimit(macAddress: String, limit: Long): List<HeartRateBean>?
}
