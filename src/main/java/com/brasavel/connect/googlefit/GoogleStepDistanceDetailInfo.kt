package com.brasavel.connect.googlefit

/**
 * One time slot of steps and distance, as GoogleStepDistanceDetail lists them.
 */
class GoogleStepDistanceDetailInfo {

    var startTime = 0L

    var endTime = 0L

    var step = 0

    var distance = 0.toDouble()
}
