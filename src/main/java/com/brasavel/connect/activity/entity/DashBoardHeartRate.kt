/*
 * Holds a heart rate value, which must be given at construction, and an update time that defaults
 * to empty.
 */
package com.brasavel.connect.activity.entity

data class DashBoardHeartRate(
    var heartRate: Int,
    var updateTime: String = "",
)
