/*
 * Holds one step amount with its start and end time strings.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class StepDetail : BaseResponse() {
    var startTime = ""
    var endTime = ""
    var amount = 0
}
