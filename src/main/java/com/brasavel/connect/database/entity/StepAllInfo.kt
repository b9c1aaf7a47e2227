/*
 * Holds a day's step, distance and calorie totals along with a list of StepHourInfo entries.
 */
package com.brasavel.connect.database.entity

class StepAllInfo {
    var step = 0
    var distance: Float = 0f
    var calories: Float = 0f
    var date =""
    var stepHourInfoList = mutableListOf<StepHourInfo>()
}
