/*
 * One body temperature reading window with version, start and end time strings; bodyTemp defaults
 * to 0.
 */
package com.brasavel.connect.activity.request

class UpdateTemperatureDetail {
    var version: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var bodyTemp: Float = 0f

}
