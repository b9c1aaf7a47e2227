/*
 * Data class pairing two color ints with a res id and a check flag.
 */
package com.brasavel.connect.device.entity

data class WatchFaceStyle(
    var inStrokeColor: Int = 0,
    var inCircleColor: Int =0,
    var res: Int = 0,
    var isCheck: Boolean = false,
)
