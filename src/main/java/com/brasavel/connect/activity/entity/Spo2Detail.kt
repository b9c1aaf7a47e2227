/*
 * Holds one blood-oxygen record: its start time text and per-record readings, each starting as
 * empty or zero until set.
 */
package com.brasavel.connect.activity.entity

/**
 * Serves as the element type of Spo2DetailData.details.
 */
class Spo2Detail {
    /**
     * 记录开始时间
     */
    var startTime = ""

    /**
     * 呼吸暂停
     */
    var apneaNumber = 0

    /**
     * 血氧平均值
     */
    var bloodOxygen = 0

    /**
     * 血氧最小值
     */
    var bloodOxygenMin = 0

    /**
     * 血氧最大值
     */
    var bloodOxygenMax = 0

    /**
     * 呼吸频率
     */
    var respiratoryRate = 0

    /**
     * 缺氧时长
     */
    var hypoxiaTime = 0

    /**
     * 心率负荷
     */
    var cardiacLoad = 0

    /**
     * 睡眠活动
     */
    var sleepActivity = 0

}
