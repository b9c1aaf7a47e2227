/*
 * Pairs a type code with a list of UpdateSpo2Data entries that starts empty.
 */
package com.brasavel.connect.activity.request

class UpdateSpo2Params {
    var type: Int = 0
    var data: MutableList<UpdateSpo2Data> = mutableListOf()
}
