package com.brasavel.connect.database.bean

import com.brasavel.connect.database.entity.StepAllInfo
import com.brasavel.connect.http.base.BaseResponse
import com.valrono.commonlib.util.GsonUtil

class StepAllInfoBean : BaseResponse() {
    var id: Long = 0
    var memberId = ""
    var macAddress = ""
    var json = ""
    var date = ""
    var dateLong: Long = 0

    /**
     * Returns what was last set, as stored in json; the cast throws if GsonUtil returns null.
     */
    var stepAllInfo: StepAllInfo
        get() = GsonUtil.toClass(json, StepAllInfo::class.java) as StepAllInfo
        set(stepAllInfo) {
            json = GsonUtil.toJson(stepAllInfo)
        }
}
