/*
 * Has the same shape as the calorie contract: one device's step-distance detail is requested by
 * device id and GetStepDetailRequest, then returned through a success or failure callback.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.valrono.commonlib.base.BaseView

class DistanceDayContract {

    interface View : BaseView {
        fun getStepDetailSuccessful(data: StepDistanceDetailInfo?)
        fun getStepDetailFailure(msg: String)
    }

    interface Presenter {
        fun getStepDetail(deviceId: String, request: GetStepDetailRequest)
    }
}
