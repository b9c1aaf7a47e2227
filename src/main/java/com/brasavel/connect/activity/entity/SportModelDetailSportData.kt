/*
 * Holds the summary values of one sport record as a mutable data class.
 */
package com.brasavel.connect.activity.entity

/**
 * Only the two time strings default to empty; every other field must be passed.
 */
data class SportModelDetailSportData(
    var aerobicTime: Int,
    var avgHeartRate: Int,
    var currDate: Long,
    var dataType: Int,
    var endTime: String = "",
    var paceTime: Int,
    var pauseCount: Int,
    var sportType: Int,
    var startTime: String = "",
    var totalCalorie: Int,
    var totalDistance: Int,
    var totalPause: Int,
    var totalStep: Int,
    var totalTime: Int,
    var totalNumber: Int,
)
