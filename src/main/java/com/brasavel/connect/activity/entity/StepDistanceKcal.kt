/*
 * Holds step, distance, kcal and last upload time for one date string.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class StepDistanceKcal : BaseResponse() {
    var date = ""
    var distance = 0.0
    var kcal = 0
    var lastUploadTime: Long = 0
    var step = 0
}
