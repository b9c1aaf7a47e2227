/*
 * Fetches a device's sport model list by device id and GetSportModelListRequest, returning
 * nullable GetSportModelListData or a failure message through the view.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.GetSportModelListData
import com.brasavel.connect.activity.request.GetSportModelListRequest
import com.valrono.commonlib.base.BaseView

class SportModelContract {

    interface View : BaseView {
        fun getSportModelListSuccessful(data: GetSportModelListData?)
        fun getSportModelListFailure(msg: String)
    }

    interface Presenter {
        fun getSportModelList(deviceId: String, request: GetSportModelListRequest)
    }
}
