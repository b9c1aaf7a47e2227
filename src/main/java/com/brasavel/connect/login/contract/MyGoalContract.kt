/*
 * Pairs a Presenter that reads and edits the health plan with a View. Each of the two requests is
 * answered by a success method, which takes a nullable HealthPlanInfo, or by a failure method,
 * which takes a message string.
 */
package com.brasavel.connect.login.contract

import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.request.UpdateHealthGoalRequest
import com.valrono.commonlib.base.BaseView

class MyGoalContract {

    interface View : BaseView {

        fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?)

        fun getHealthPlanFailure(msg: String)

        fun updateHealthPlanSuccessful(msg: HealthPlanInfo?)

        fun updateHealthPlanFailure(msg: String)
    }

    interface Presenter {

        fun getHealthPlan()

        fun updateHealthPlan(request: UpdateHealthGoalRequest)
    }
}
