/*
 * Pairs a time string with a Float value; the constructor argument always replaces the "10:30"
 * default.
 */
package com.brasavel.connect.activity.entity

class DaySportData(time: String, var sportNum: Float) {
    var time: String = "10:30"

    init {
        this.time=time
    }
}
