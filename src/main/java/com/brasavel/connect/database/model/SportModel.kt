/*
 * Provides the shared SportModelImp for SportModelBean records with three key depths: MAC only
 * (inherited), MAC plus date, and MAC plus date plus start time. Overloads are told apart only by
 * argument count. For example, queryNodeListLimit with one Long and queryNodeListLimit with two
 * Longs are distinct methods.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.SportModelBean
import com.brasavel.connect.database.model.imp.SportModelImp

abstract class SportModel : BoxBaseOpModel<SportModelBean> {
    abstract fun insertNode(macAddress: String, date: String, tNode: SportModelBean?)
    /**
     * The dated update requires a non-null bean, unlike the nullable dated insert.
     */
    abstract fun updateNode(macAddress: String, date: String, tNode: SportModelBean)
    abstract fun existNode(macAddress: String, date: String): Boolean
    abstract fun queryNode(macAddress: String, date: String): SportModelBean?
    abstract fun delNode(macAddress: String, date: String)
    abstract fun queryNodeList(macAddress: String): List<SportModelBean>?
    abstract fun queryNodeList(macAddress: String, date: String): List<SportModelBean>?
    abstract fun queryNodeListLimit(macAddress: String, limit: Long): List<SportModelBean>?

    abstract fun insertNode(macAddress: String, date: String, startTime: String, tNode: SportModelBean?)
    /**
     * The start-time variants add a third String key. All three keys share one type, so passing
     * them out of order still compiles.
     */
    abstract fun updateNode(macAddress: String, date: String, startTime: String, tNode: SportModelBean)
    abstract fun existNode(macAddress: String, date: String, startTime: String): Boolean
    abstract fun delNode(macAddress: String, date: String, startTime: String)
    abstract fun queryNode(macAddress: String, date: String, startTime: String): SportModelBean?
    abstract fun queryNodeList(macAddress: String, date: String, startTime: String): List<SportModelBean>?
    abstract fun queryNodeListLimit(macAddress: String, offset: Long, limit: Long): List<SportModelBean>?

    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SportModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }
}
