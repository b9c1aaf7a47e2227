/*
 * Request for typed step details over a start and end date, flattened by getMap.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class GetStepDetailRequest : BaseRequest() {

    /**
     * 数据类型
     */
    var type = 0

    /**
     * 开始日期
     */
    var startDate = ""

    /**
     * 结束日期
     */
    var endDate = ""


    /**
     * Always returns all three keys as text; the dates pass through unchanged, so unset dates are
     * sent as empty values.
     */
    fun getMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        map["startDate"] = startDate.toString()
        map["endDate"] = endDate.toString()
        map["type"] = type.toString()
        return map
    }

}
