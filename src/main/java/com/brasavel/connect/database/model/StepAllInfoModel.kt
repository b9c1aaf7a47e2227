/*
 * Declares the storage contract for combined step records, addressed by device MAC and a date
 * string. Lists can be fetched by MAC, by MAC and date, or limited by count. It also exposes one
 * lazily created StepAllInfoModelImp that all callers share.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.StepAllInfoBean
import com.brasavel.connect.database.model.imp.StepAllInfoModelImp

abstract class StepAllInfoModel : BoxBaseOpModel<StepAllInfoBean> {

    abstract fun queryNode(macAddress: String, date: String): StepAllInfoBean?

    abstract fun queryNodeList(macAddress: String): MutableList<StepAllInfoBean>?

    abstract fun queryNodeList(macAddress: String, date: String): MutableList<StepAllInfoBean>?

    abstract fun updateNode(macAddress: String, date: String, tNode: StepAllInfoBean)

    abstract fun insertNode(macAddress: String, date: String, tNode: StepAllInfoBean?)

    abstract fun delNode(macAddress: String, date: String)

    abstract fun existNode(macAddress: String, date: String): Boolean

    abstract fun queryNodeListLimit(macAddress: String, limit: Long): MutableList<StepAllInfoBean>?


    companion object {
        val instance: StepAllInfoModelImp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StepAllInfoModelImp()
        }
        // @JvmName is needed because a plain getInstance function would clash on the JVM with the
        // getter generated for the instance property.
        @JvmName("instance") fun getInstance() = instance
    }
}
