/*
 * Holds one body temperature value and its update time, and both default so it can be built with
 * no arguments.
 */
package com.brasavel.connect.activity.entity

data class BodyTemp(
    var updateTime: String = "",
    var bodyTemp: Double = 0.0,
)
