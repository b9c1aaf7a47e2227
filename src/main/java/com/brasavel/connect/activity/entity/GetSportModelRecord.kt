/*
 * Mutable holder for one sport record; strings default to empty, numbers to zero.
 */
package com.brasavel.connect.activity.entity

class GetSportModelRecord {
    var id = ""
    var startTime = ""
    var totalDistance: Float = 0.toFloat()
    var totalCalorie: Int = 0
    var totalTime: Int = 0
    var sportType: Int = 0
    var date = ""
    var dataType: Int = 0
}
