/*
 * Requests sleep detail for a device with the shared GetStepDetailRequest query, delivering
 * nullable SleepDetailData on success or a message on failure.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.SleepDetailData
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.valrono.commonlib.base.BaseView

class SleepDayContract {

    interface View : BaseView {
        fun getSleepDetailSuccessful(data: SleepDetailData?)
        fun getSleepDetaillFailure(msg: String)
    }

    interface Presenter {
        fun getSleepDetail(deviceId: String, request: GetStepDetailRequest)
    }
}
