/*
 * Requests heart-rate detail for a device using the step request type GetStepDetailRequest, and
 * returns nullable HeartRateDetailData or a failure message to the view.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.HeartRateDetailData
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.valrono.commonlib.base.BaseView

class HeartRateDayContract {

    interface View : BaseView {
        fun getHeartRateDetailSuccessful(data: HeartRateDetailData?)
        fun getHeartRateDetailFailure(msg: String)
    }

    interface Presenter {
        fun getHeartRateDetail(deviceId: String, request: GetStepDetailRequest)
    }
}
