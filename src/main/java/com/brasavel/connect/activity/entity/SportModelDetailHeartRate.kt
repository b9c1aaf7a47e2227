package com.brasavel.connect.activity.entity

/**
 * 统计出心率相关数据
 */
data class SportModelDetailHeartRate(
    //平均心率
    var average: Int,
    var details: MutableList<SportModelDetail>,
    //最大心率
    var maxHeartRate: Int,
    //最小心率
    var minHeartRate: Int,
    //心率有效时长
    var validCount: Int,

    )
