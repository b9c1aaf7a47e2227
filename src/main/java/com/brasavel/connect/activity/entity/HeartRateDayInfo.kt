/*
 * Data class pairing a time string with a heart rate, both defaulted.
 */
package com.brasavel.connect.activity.entity

data class HeartRateDayInfo(var time: String = "", var heartRate: Float = 0F)
