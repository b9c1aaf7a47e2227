package com.brasavel.connect.activity.entity

class SleepDetail {
    var totalTime = 0//毫秒
    var wakeupTime = 0//毫秒
    var lightTime = 0//毫秒
    var deepTime = 0//毫秒
    var remTime = 0//毫秒
    var wakeupCount = 0//醒来次数
    var line = ""
    var startTime = ""
    var endTime = ""
    var date = ""
    //睡眠质量 1 2 3 对应深 浅 醒
    var sleepType = 0
    /**
     * level defaults to 3, unlike the other numeric fields, which start at zero.
     */
    var level = 3
}
