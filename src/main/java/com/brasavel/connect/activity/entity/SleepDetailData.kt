/*
 * Response holding averaged sleep durations, the count of days with data, and the list of
 * SleepDetail entries.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class SleepDetailData : BaseResponse() {
    var avgTotalTime = 0   //平均睡眠总时长
    var avgDeepTime = 0  //平均深睡时长
    var avgLightTime = 0   //平均浅睡时长
    var avgWakeupTime = 0  //平均醒来时长
    var avgRemTime = 0     //平均rem
    var validCount = 0    // 多少天有 睡眠数据
    var details: MutableList<SleepDetail> = ArrayList()
}
