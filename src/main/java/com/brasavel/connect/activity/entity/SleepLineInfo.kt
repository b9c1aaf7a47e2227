package com.brasavel.connect.activity.entity

class SleepLineInfo{
    var sleepQulity = 0//睡眠质量 1 2 3 4 对应 深 浅 快速眼动　醒来
    var totalTime = 0//总睡眠时间
    var wakeupCount = 0//醒来次数
    var sleepLine = ""//睡眠折线图数据
    var date = ""
    var startTime = 0L
    var endTime = 0L
    var isSleepPrecision = false
    /**
     * The three lists are read-only; replace one by assigning a new list to the property.
     */
    var durationList: List<Long> = ArrayList()
    var hourMinuteList: List<String> = ArrayList()
    var dateList: List<String> = ArrayList()
}
