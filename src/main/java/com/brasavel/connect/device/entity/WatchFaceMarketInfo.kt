/*
 * Data class of an id, image and file URLs and a check flag, compared by all four fields.
 */
package com.brasavel.connect.device.entity

data class WatchFaceMarketInfo(
    var id: Int = 0,
    var imageUrl: String = "",
    var fileUrl: String = "",
    var isCheck: Boolean = false
)
