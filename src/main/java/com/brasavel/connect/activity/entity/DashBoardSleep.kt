/*
 * Holds the planned and total sleep times, which are both required, and an update time that
 * defaults to empty.
 */
package com.brasavel.connect.activity.entity

data class DashBoardSleep(
    var planSleepTime: Int,
    var totalTime: Int,
    var updateTime: String = "",
)
