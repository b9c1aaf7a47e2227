/*
 * Groups one date's SpO2 detail entries in a mutable list.
 */
package com.brasavel.connect.activity.request

class UpdateSpo2Data {
    var date: String = ""
    var details: MutableList<UpdateSpo2Detail> = arrayListOf()
}
