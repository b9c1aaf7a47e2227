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
    fun setStepAllInfo(stepAllInfo: StepAllInfo) {
        json = GsonUtil.toJson(stepAllInfo)
    }

    /**
     * Returns what setStepAllInfo last stored in json; the cast throws if GsonUtil returns null.
     */
    fun getStepAllInfo(): StepAllInfo {
        return GsonUtil.toClass(json, StepAllInfo::class.java) as StepAllInfo
    }
}
