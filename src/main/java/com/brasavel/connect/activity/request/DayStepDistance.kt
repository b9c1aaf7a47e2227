/*
 * Pairs a metric type number with a mutable, initially empty list of HealthDayStepInfoData
 * entries.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.activity.entity.HealthDayStepInfoData

class DayStepDistance {
    /**
     * 指标类型
     */
    var type = 0

    /**
     * 数据列表
     */
    var data : MutableList<HealthDayStepInfoData> = mutableListOf()

}
