/*
 * Holds a mutable integer x/y pair, both defaulting to zero.
 */
package com.brasavel.connect.activity.entity

data class SportCoordinateInfo(
    var x: Int = 0,
    var y: Int = 0
)
