/*
 * Holds one blood oxygen value and its update time, and both default so it can be built with no
 * arguments.
 */
package com.brasavel.connect.activity.entity

data class BloodOxygen(
    var updateTime: String = "",
    var bloodOxygen: Int = 0,
)
