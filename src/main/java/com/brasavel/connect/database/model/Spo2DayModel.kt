/*
 * Provides the shared Spo2DayModelImp for Spo2DayBean records. It adds date-keyed overloads beside
 * the inherited MAC-only operations.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.Spo2DayBean
import com.brasavel.connect.database.model.imp.Spo2DayModelImp

abstract class Spo2DayModel : BoxBaseOpModel<Spo2DayBean> {
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Spo2DayModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }

    abstract fun insertNode(macAddress: String, date: String, tNode: Spo2DayBean?)

    /**
     * The dated update takes a non-null bean, while the dated insert above accepts null. Nullable
     * data must be checked before it is passed here.
     */
    abstract fun updateNode(macAddress: String, date: String, tNode: Spo2DayBean)

    abstract fun existNode(macAddress: String, date: String): Boolean

    abstract fun queryNode(macAddress: String, date: String): Spo2DayBean?

    abstract fun delNode(macAddress: String, date: String)

    /**
     * The two queryNodeList overloads differ only by the date argument.
     */
    abstract fun queryNodeList(macAddress: String): List<Spo2DayBean>?
    abstract fun queryNodeList(macAddress: String, date: String): List<Spo2DayBean>?
    abstract fun queryNodeListLimit(macAddress: String, limit: Long): List<Spo2DayBean>?
}
