/*
 * Mutable sleep log record; laster and next start at -1, while other numbers start at zero and
 * strings empty.
 */
package com.brasavel.connect.activity.entity

class SleepLog {
    var date = ""
    var sleepQulity = 0
    var wakeCount = 0
    var deepSleepTime = 0
    var lowSleepTime = 0
    var allSleepTime = 0
    var sleepLine = ""
    var sleepDown = ""
    var sleepUp = ""
    var isSleepPrecision = false
    //可能条件满足的开始时间、时间间隔+2h
    var laster: Int = -1
    var next: Int = -1
}
