/*
 * Pairs a type code with a list of UpdateTemperatureData that starts empty.
 */
package com.brasavel.connect.activity.request

class UpdateTemperatureParams {
    var type: Int = 0
    var data: MutableList<UpdateTemperatureData> = mutableListOf()
}
