/*
 * Holds a total sport time, which must be given, and an update time that defaults to empty.
 */
package com.brasavel.connect.activity.entity

data class DashBoardSport(
    var totalTime: Int,
    var updateTime: String = "",
)
