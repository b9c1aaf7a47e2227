/*
 * Groups the dashboard's heart rate, sleep, sport, blood oxygen and body temperature entries, and
 * any of them may be null.
 */
package com.brasavel.connect.activity.entity

data class DashBoardDataInfo(
    var heartRate: DashBoardHeartRate?,
    var sleep: DashBoardSleep?,
    var sport: DashBoardSport?,
    var bloodOxygen: BloodOxygen?,
    var bodyTemp: BodyTemp?,
)
