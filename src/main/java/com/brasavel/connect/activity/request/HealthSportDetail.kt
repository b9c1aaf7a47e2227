package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseResponse

/**
 * A default of -1 lets an unreported value stay apart from a real zero; heartRate instead defaults
 * to 0.
 */
class HealthSportDetail : BaseResponse() {
    var pause: Int = -1// 暂停运动，单位 分钟
    var step: Int = -1//步数
    var heartRate: Int = 0//心率
    var distance: Int = -1//距离
    var calorie: Int = -1//卡路里,单位卡路里
    var sort: Int = 0
}
