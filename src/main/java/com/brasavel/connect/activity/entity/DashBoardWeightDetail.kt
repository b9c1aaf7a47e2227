/*
 * Holds one body-composition reading as immutable values, with Int fields such as bmr and
 * visceralFat, Double fields for the other measures, and updateTime as a raw string.
 */
package com.brasavel.connect.activity.entity

data class DashBoardWeightDetail(
    val bmr: Int,
    val bodyAge: Int,
    val bodyWater: Double,
    val boneMass: Double,
    val fatRate: Double,
    val ffmi: Double,
    val heartRate: Int,
    val leanBodyMass: Double,
    val muscleMass: Double,
    val protein: Double,
    val skeletalMuscle: Double,
    val subcutaneousFat: Double,
    val updateTime: String,
    val visceralFat: Int
)
