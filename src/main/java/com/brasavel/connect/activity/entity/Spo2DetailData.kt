/*
 * Pairs summary blood-oxygen figures (sums, averages, extremes) with the per-record Spo2Detail
 * list, as a BaseResponse subtype.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class Spo2DetailData : BaseResponse() {
    var apneaNumberSum: Int = 0 //呼吸暂停


    var bloodOxygenAvg: Int = 0//血氧平均值
    var bloodOxygenMax: Int = 0//血氧最大值
    var bloodOxygenMin: Int = 0//血氧最小值

    var respiratoryRateAvg: Int = 0//呼吸频率

    var hypoxiaTimeSum: Int = 0//缺氧总时长

    var cardiacLoadAvg: Int = 0//心脏负荷

    var sleepActivityAvg: Int = 0//睡眠活动

    /**
     * Starts empty and mutable, so records can be appended.
     */
    var details: MutableList<Spo2Detail> = ArrayList()
}
