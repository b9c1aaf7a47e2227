/*
 * Requests temperature detail for a device and returns a nullable, mutable list of
 * TemperatureDetail entries, or a failure message, to the view.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.TemperatureDetail
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.valrono.commonlib.base.BaseView

class TemperatureDayContract {

    interface View : BaseView {
        fun getTemperatureDetailSuccessful(data: MutableList<TemperatureDetail>?)
        fun getTemperatureFailure(msg: String)
    }

    interface Presenter {
        fun getTemperatureDetail(deviceId: String, request: GetStepDetailRequest)
    }
}
