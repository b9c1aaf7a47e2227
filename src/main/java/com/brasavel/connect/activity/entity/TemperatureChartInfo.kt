/*
 * Holds one temperature chart point with max, min and a time number.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class TemperatureChartInfo(
    var temperature: Float,
    var max: Float,
    var min: Float,
    var timeNum: Int,
) : BaseResponse() {
    var date = ""

    /**
     * Also sets date, which the primary constructor leaves as an empty string.
     */
    constructor(
        temperature: Float, max: Float, min: Float, timeNum: Int, date: String,
    ) : this(temperature, max, min, timeNum) {
        this.date = date
    }
}
