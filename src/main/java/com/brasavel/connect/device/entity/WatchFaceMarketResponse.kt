/*
 * Paged BaseResponse with a records list, empty by default, plus total, size, current and pages
 * counters.
 */
package com.brasavel.connect.device.entity

import com.brasavel.connect.http.base.BaseResponse

class WatchFaceMarketResponse : BaseResponse() {
    var records: List<WatchFaceMarketInfo> = mutableListOf()
    var total = 0
    var size = 0
    var current = 0
    var pages = 0
}
