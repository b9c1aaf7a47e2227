/*
 * Declares the storage contract for daily temperature records, addressed by device MAC and a date
 * string. Lists can be fetched by MAC, by MAC and date, or limited by count. It also exposes one
 * lazily created TemperatureDayModelImp that all callers share.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.TemperatureDayBean
import com.brasavel.connect.database.model.imp.TemperatureDayModelImp

abstract class TemperatureDayModel : BoxBaseOpModel<TemperatureDayBean> {

    abstract fun queryNodeList(macAddress: String, date: String): List<TemperatureDayBean>?

    abstract fun queryNode(macAddress: String, date: String): TemperatureDayBean?

    abstract fun queryNodeList(macAddress: String): List<TemperatureDayBean>?

    abstract fun updateNode(macAddress: String, date: String, tNode: TemperatureDayBean)

    abstract fun insertNode(macAddress: String, date: String, tNode: TemperatureDayBean?)

    abstract fun delNode(macAddress: String, date: String)

    abstract fun existNode(macAddress: String, date: String): Boolean

    abstract fun queryNodeListLimit(macAddress: String, limit: Long): List<TemperatureDayBean>?

    companion object {
        val instance: TemperatureDayModelImp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TemperatureDayModelImp()
        }
        // The function is renamed to instance on the JVM because getInstance would collide with
        // the instance property's own getter.
        @JvmName("instance") fun getInstance() = instance
    }
}
