/*
 * Keeps a HealthPlanInfo as the serialized string json, with memberId and timetramp. The
 * healthPlanInfo property converts between the object and json on each access.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.login.entity.HealthPlanInfo
import com.valrono.commonlib.util.GsonUtil

class HealthPlanBean {
    var id: Long = 0
    var memberId: String = ""
    var json: String = ""
    var timetramp: Long = 0
    var healthPlanInfo: HealthPlanInfo
        get() = GsonUtil.toClass(json,HealthPlanInfo::class.java) as HealthPlanInfo
        set(healthPlanInfo) {
            this.json = GsonUtil.toJson(healthPlanInfo)
        }


}
