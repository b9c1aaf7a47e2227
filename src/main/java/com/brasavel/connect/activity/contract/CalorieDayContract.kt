/*
 * Links a step-detail fetch for one device, keyed by device id plus a GetStepDetailRequest, to
 * view callbacks for the nullable result or a failure message.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.valrono.commonlib.base.BaseView

class CalorieDayContract {

    interface View : BaseView {
        fun getStepDetailSuccessful(data: StepDistanceDetailInfo?)
        fun getStepDetailFailure(msg: String)
    }

    interface Presenter {
        fun getStepDetail(deviceId: String, request: GetStepDetailRequest)
    }
}
