package com.brasavel.connect.activity.request

/**
 * Session totals plus per-segment rows in details. The fields below that default to -1 can tell
 * "not reported" apart from a real zero.
 */
class HealthSportDataDetail {
    var startTime: String = ""
    var endTime: String = ""

    var aerobicTime: Int = -1 //	有氧运动时长，单位：分钟
    var totalPause: Int = -1 //	总暂停时间
    var pauseCount: Int = -1 //	暂停次数

    var dataType: Int = 0 //  type=0 为全离线数据  type=1 为实时数据
    var version = ""
    var paceTime: Int = 0//	配速
    var sportType: Int = 0//	运动类型
    var totalTime: Int = 0//	运动时长
    var totalNumber: Int = 0//	运动个数，仰卧起坐个数等等
    var totalDistance: Int = 0//	运动距离
    var totalCalorie: Int = 0//	运动卡路里
    var avgHeartRate: Int = 0//	运动心率
    var totalStep: Int = 0//	运动步数
    /**
     * Starts empty, not null, so a session without segments still carries a list.
     */
    var details: MutableList<HealthSportDetail> = arrayListOf()
}
