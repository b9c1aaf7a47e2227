package com.brasavel.connect.googlefit

/**
 * One heart-rate reading of a day, as GoogleHeartRate lists them.
 */
class GoogleHeartRateDetail {

    var heartRate = 0

    var time = 0L
}
