/*
 * Declares the storage contract for step and distance records, addressed by device MAC and a date
 * string, plus a count-limited list query by MAC. It also exposes one lazily created
 * SportStepDistanceModelImp that all callers share.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.SportStepDistanceBean
import com.brasavel.connect.database.model.imp.SportStepDistanceModelImp

abstract class SportStepDistanceModel : BoxBaseOpModel<SportStepDistanceBean> {


    abstract fun queryNodeListLimit(mac: String, limit: Long): List<SportStepDistanceBean>?

    abstract fun queryNode(mac: String, date: String): SportStepDistanceBean?

    abstract fun queryNodeList(mac: String): List<SportStepDistanceBean>?

    abstract fun updateNode(mac: String, date: String, sportStepDistanceBean: SportStepDistanceBean?)

    abstract fun insertNode(mac: String, date: String, sportStepDistanceBean: SportStepDistanceBean?)

    abstract fun delNode(mac: String, date: String)

    abstract fun existNode(mac: String, date: String): Boolean

    companion object {
        /**
         * SYNCHRONIZED lazy init builds the implementation only once, even when several threads
         * access it first at the same time.
         */
        val instance: SportStepDistanceModelImp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SportStepDistanceModelImp()
        }
    }
}
