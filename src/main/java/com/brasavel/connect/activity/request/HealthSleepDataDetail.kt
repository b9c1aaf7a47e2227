/*
 * One sleep record with times, stage durations, type, level and wake count.
 */
package com.brasavel.connect.activity.request

class HealthSleepDataDetail {


    /**
     * 开始时间
     */
    var startTime: String = ""

    /**
     * 结束时间
     */
    var endTime: String = ""

    /**
     * totalTime, like the stage durations, starts at 0, while level, remTime and wakeupCount start
     * at -1 and stay so until assigned.
     */
    var totalTime = 0


    var version: String = ""
    /**
     * 睡眠类型
     */
    var sleepType = 0

    /**
     * 浅睡时长
     */
    var lightTime = 0

    /**
     * 深睡时长
     */
    var deepTime = 0

    /**
     * 清醒时长
     */
    var wakeupTime = 0

    /**
     * 睡眠级别
     */
    var level = -1

    var line: String = ""


    /**
     * REM时长
     */
    var remTime = -1

    /**
     * 唤醒计数
     */
    var wakeupCount = -1

}
