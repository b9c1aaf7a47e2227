/*
 * Step-distance payload: type code plus per-date step-distance groups.
 */
package com.brasavel.connect.activity.request

class StepDistanceDetail {
    var type: Int = 0
    var data:MutableList<HealthStepDistanceDetail> = arrayListOf()
}
