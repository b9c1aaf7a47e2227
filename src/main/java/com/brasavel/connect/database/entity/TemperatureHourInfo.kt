/*
 * Holds one body temperature reading as a Float, with its time and date as text.
 */
package com.brasavel.connect.database.entity

class TemperatureHourInfo {
    var time = ""
    var date = ""
    var bodyTemperature: Float = 0f
}
