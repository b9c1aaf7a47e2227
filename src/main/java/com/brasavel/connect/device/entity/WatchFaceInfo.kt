/*
 * Mutable face name with two flags; by default the arrow is hidden and the face is unchecked.
 */
package com.brasavel.connect.device.entity

class WatchFaceInfo {
    var watchFaceName: String = ""
    var isHideArrow: Boolean = true
    var isCheck: Boolean = false
}
