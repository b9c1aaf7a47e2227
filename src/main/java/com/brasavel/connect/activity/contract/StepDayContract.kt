/*
 * Requests step detail for a device by id and GetStepDetailRequest; it has the same shape as the
 * calorie and distance contracts, which also return StepDistanceDetailInfo or a message.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.valrono.commonlib.base.BaseView

class StepDayContract {

    interface View : BaseView {
        fun getStepDetailSuccessful(data: StepDistanceDetailInfo?)
        fun getStepDetailFailure(msg: String)
    }

    interface Presenter {
        fun getStepDetail(deviceId: String, request: GetStepDetailRequest)
    }
}
