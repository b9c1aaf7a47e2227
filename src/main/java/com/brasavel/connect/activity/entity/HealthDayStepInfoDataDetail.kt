/*
 * Single step detail entry: integer counts default to zero, strings to empty.
 */
package com.brasavel.connect.activity.entity

class HealthDayStepInfoDataDetail {
    var step = 0
    var distance = 0
    var calorie = 0
    var version = ""
    var time = ""
}
