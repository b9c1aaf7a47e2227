/*
 * Keeps a StepDistanceKcal as the serialized string json, with memberId, macAddress, date,
 * dateLong and timetramp. It uses explicit get and set methods instead of a property.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.activity.entity.StepDistanceKcal
import com.valrono.commonlib.util.GsonUtil

class SportStepDistanceBean {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var date: String = ""
    var dateLong: Long = 0
    var timetramp:Long = 0
    var json: String = ""
    /**
     * Parses json on every call, so edits to the returned object stay out of json until
     * setStepDistanceKcal is called.
     */
    fun getStepDistanceKcal(): StepDistanceKcal =
        GsonUtil.toClass(json, StepDistanceKcal::class.java) as StepDistanceKcal

    fun setStepDistanceKcal(stepDistanceKcal: StepDistanceKcal) {
        this.json = GsonUtil.toJson(stepDistanceKcal)
    }
}
