/*
 * Holds one sleep segment, with its start and end as text and as Long, plus diffTime and
 * sleepType.
 */
package com.brasavel.connect.database.entity

class SleepHour {
    var startTime = ""
    var endTime = ""
    var startTimeLong: Long = 0
    var endTimeLong: Long = 0
    var diffTime = 0
    var sleepType = 0

}
