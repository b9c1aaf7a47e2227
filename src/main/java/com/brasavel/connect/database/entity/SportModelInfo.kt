/*
 * Describes one sport session: its mode, date, start and end, time, pace, steps, calories and
 * distance, its maximum, minimum and average heart rate, and a list of heart rate samples.
 */
package com.brasavel.connect.database.entity

import com.brasavel.connect.http.base.BaseResponse

class SportModelInfo : BaseResponse() {
    var sportModel = 0
    var date = ""
    var startTime = ""
    var endTime = ""
    var sportTime = 0

    var averagePace = ""

    var step = 0

    var calories = 0

    var distance: Float = 0f
    var maxHeart = 0
    var minHeart = 0
    var averageHeartRate = 0
    var sportCount = 0

    var pace = 0
    var heartRateList = mutableListOf<Int>()
}
