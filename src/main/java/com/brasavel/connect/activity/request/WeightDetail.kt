/*
 * Immutable scale measurement: a measureTime string plus body composition values, all Double
 * except bodyAge and bodyScore.
 */
package com.brasavel.connect.activity.request

/**
 * As a data class it gets equals, hashCode and copy over every field; version defaults to "1.0.0"
 * when omitted.
 */
data class WeightDetail(
    val bmi : Double,
    val measureTime: String,
    val weight: Double,
    val fatRate: Double,
    val muscleMass: Double,
    val bodyWater: Double,
    val visceralFat: Double,
    val boneMass: Double,
    val bmr: Double,
    val protein: Double,
    val subcutaneousFat: Double,
    val heartRate: Double,
    val leanBodyMass: Double,
    val fatLevel: Double,
    val skeletalMuscle: Double,
    val bodyAge : Int,
    val ffmi: Double,
    val bodyScore: Int,
    val version: String = "1.0.0",
)
