/*
 * Paged query for sport models, turned into string parameters by getMap.
 */
package com.brasavel.connect.activity.request

import com.valrono.commonlib.util.StringUtils

/**
 * 获取模型列表
 */
class GetSportModelListRequest {
    
    /**
     * 每页大小
     */
    var size = 0
    
    /**
     * 当前页
     */
    var current = 0
    
    /**
     * 运动类型，为空时不传
     */
    var sportType = ""

    /**
     * Builds a new map on each call: size and current are always included as decimal text (size 20
     * gives "20"), and sportType is added only when StringUtils.isNoEmpty(sportType) is true.
     */
    fun getMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        map["size"] = size.toString()
        map["current"] = current.toString()
        if (StringUtils.isNoEmpty(sportType)) {
            map["sportType"] = sportType
        }
        return map
    }
}
