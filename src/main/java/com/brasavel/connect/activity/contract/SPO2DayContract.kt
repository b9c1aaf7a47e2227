/*
 * Requests SpO2 detail for a device, reusing GetStepDetailRequest as the query, and hands nullable
 * Spo2DetailData or a failure message back to the view.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.Spo2DetailData
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.valrono.commonlib.base.BaseView

class SPO2DayContract {

    interface View : BaseView {
        fun getSpo2DetailSuccessful(data: Spo2DetailData?)
        fun getSpo2DetailFailure(msg: String)
    }

    interface Presenter {
        fun getSpo2Detail(deviceId: String, request: GetStepDetailRequest)
    }
}
