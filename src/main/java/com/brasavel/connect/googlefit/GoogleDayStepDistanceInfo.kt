package com.brasavel.connect.googlefit

/**
 * One time slot of a day's steps, distance and calories, as GoogleDayStepDistance lists them.
 */
class GoogleDayStepDistanceInfo {

    var startTime = 0L

    var endTime = 0L

    var step = 0

    var distance = 0.toDouble()

    var calorie = 0.toDouble()
}
