/*
 * Fetches one sport model's detail from a GetSportModelDetailRequest alone, with no separate
 * device id unlike the sibling contracts, returning nullable data or a failure message.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.SportModelDetailData
import com.brasavel.connect.activity.request.GetSportModelDetailRequest
import com.valrono.commonlib.base.BaseView

class SportModelDetailContract {

    interface View : BaseView {
        fun getSportModelDetailSuccessful(data: SportModelDetailData?)
        fun getSportModelDetailFailure(msg: String)
    }

    interface Presenter {
        fun getSportModelDetail(request: GetSportModelDetailRequest)
    }
}
