/*
 * Plain weather record with a name string and integer code, temp, max and min values that all
 * default to 0.
 */
package com.brasavel.connect.setting.entity

class WeatherData {
    var weatherName: String = ""
    var weatherCode: Int = 0
    var temp: Int = 0
    var max: Int = 0
    var min: Int = 0
}
