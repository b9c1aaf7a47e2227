/*
 * Holds one heart rate value with its time as text.
 */
package com.brasavel.connect.database.entity

class HourHeartRate {
    var rate: Int = 0
    var time = ""
}
