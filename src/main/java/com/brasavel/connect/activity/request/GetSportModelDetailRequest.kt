/*
 * Request for one sport model; getMap returns a new map with the single key sportId, present even
 * when it is empty.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class GetSportModelDetailRequest : BaseRequest() {
    
    /**
     * 模型ID
     */
    var sportId = ""

    fun getMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        map["sportId"] = sportId
        return map
    }
}
