/*
 * Mutable result of the health-plan fetch and update calls. Every field defaults to zero, so an
 * unset value looks like a real zero, and weight, bodyFat, ffmi and muscleMass each have an Int
 * PlanType companion.
 */
package com.brasavel.connect.login.entity

import com.brasavel.connect.http.base.BaseResponse

class HealthPlanInfo : BaseResponse() {
    var step: Int = 0

    var distance: Double = 0.0

    var calorie: Int = 0

    var sleepTime: Int = 0

    var weight: Double = 0.0

    var bodyFat: Double = 0.0

    var ffmi: Double = 0.0

    var ffmiPlanType: Int = 0

    var muscleMass: Double = 0.0

    var muscleMassPlanType: Int = 0

    var weightPlanType: Int = 0

    var bodyFatPlanType: Int = 0
}
