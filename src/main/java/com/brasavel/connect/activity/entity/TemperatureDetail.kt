/*
 * Holds a body temperature with its max, min and start time string.
 */
package com.brasavel.connect.activity.entity

class TemperatureDetail {
    var bodyTemp = 0F
    var maxBodyTemp = 0F
    var minBodyTemp = 0F
    var startTime = ""
}
