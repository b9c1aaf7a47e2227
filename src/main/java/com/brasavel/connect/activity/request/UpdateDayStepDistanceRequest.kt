/*
 * Pairs DayStepDistance params with the uploadHealthData method; params must be assigned before it
 * is read.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateDayStepDistanceRequest :BaseRequest(){

    lateinit var params:DayStepDistance
    var method: String="uploadHealthData"
}
