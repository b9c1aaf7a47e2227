/*
 * Pairs two presenter calls with their view results: editing the dashboard by member id, and
 * loading it by device id. The edit result is untyped (Any?), so the view must cast or ignore it.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.request.EditDashBoardRequest
import com.valrono.commonlib.base.BaseView

class EditDashboardContract {

    interface View : BaseView {
        fun editDashBoardSuccessful(data: Any?)
        fun editDashBoardFailure(msg: String)

        fun getDashBoardSuccessful(data: DashBoardData?)
        fun getDashBoardFailure(msg: String)
    }

    interface Presenter {
        fun editDashBoard(memberId: String, request: EditDashBoardRequest)
        fun getDashBoard(deviceId: String)
    }
}
