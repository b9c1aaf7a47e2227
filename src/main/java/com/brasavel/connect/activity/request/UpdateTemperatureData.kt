/*
 * Groups UpdateTemperatureDetail entries under one date string; the list starts empty.
 */
package com.brasavel.connect.activity.request

class UpdateTemperatureData {
    var date: String = ""
    var details: MutableList<UpdateTemperatureDetail> = mutableListOf()
}
