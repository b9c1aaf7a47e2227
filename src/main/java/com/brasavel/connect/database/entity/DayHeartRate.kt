/*
 * Groups one date's HourHeartRate readings in a list that starts empty.
 */
package com.brasavel.connect.database.entity

class DayHeartRate {
    val heartRateList = mutableListOf<HourHeartRate>()
    var date = ""
}
