/*
 * Paging query for the dial list, sent as string parameters.
 */
package com.brasavel.connect.device.request

import com.brasavel.connect.http.base.BaseRequest

class GetDialListRequest:BaseRequest() {
    var productKey = ""
    var size = 0
    var current = 0

    fun getMap(): Map<String, String> = mutableMapOf<String, String>().apply {
        this["productKey"] = productKey
        // Inside apply on a map, a bare size would mean the map's own entry count, so the
        // request's field is named explicitly.
        this["size"] = this@GetDialListRequest.size.toString()
        this["current"] = current.toString()
    }
}
