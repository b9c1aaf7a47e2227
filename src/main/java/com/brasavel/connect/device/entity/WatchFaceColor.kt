/*
 * Data class of two int colors, with equality and copy() based on both fields.
 */
package com.brasavel.connect.device.entity

data class WatchFaceColor(
    var inStrokeColor: Int = 0,
    var inCircleColor: Int = 0,
)
