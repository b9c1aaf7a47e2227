/*
 * Holds one date's body temperature readings as a list of TemperatureHourInfo.
 */
package com.brasavel.connect.database.entity

class TemperatureDayInfo {
    var date = ""
    var temperatureList = mutableListOf<TemperatureHourInfo>()
}
