/*
 * Mutable data record of a Long dt, six Double readings, an Int type and uvi.
 */
package com.brasavel.connect.activity.entity

data class DayWeatherInfo(
    var dt: Long,
    var day: Double,
    var eve: Double,
    var max: Double,
    var min: Double,
    var morn: Double,
    var night: Double,
    var type: Int,
    var uvi: Double,
)
