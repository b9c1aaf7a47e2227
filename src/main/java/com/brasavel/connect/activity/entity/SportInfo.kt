package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

/**
 * type defaults to 2, meaning manual.
 */
class SportInfo : BaseResponse() {
    /**
     * 运动id
     */
    var id: String = ""

    /**
     * 运动时间
     */
    var date: String = ""

    /**
     * 具体运动开始时间
     */
    var startTime: String = ""
    /**
     * Not derived from startTime here; setting one leaves the other unchanged.
     */
    var startTimeLong: Long = 0

    /**
     * 运动时长，以秒为单位
     */
    var sportTime: Int = 0

    /**
     * 运动类型
     */
    var sportType: Int = 0

    /**
     * 运动距离
     */
    var distance: Float = 0f

    /**
     * 运动消耗卡路里
     */
    var calorie: Int = 0

    /**
     * 运动类型
     * 1、自动 auto
     * 2、手动 manual
     */
    var type: Int = 2
}
