/*
 * Immutable set of target values; weight, bodyFat, ffmi and muscleMass each have a matching Int
 * plan type field.
 */
package com.brasavel.connect.activity.request

data class HealthPlan(
    val bodyFat: Double,
    val bodyFatPlanType: Int,
    val calorie: Int,
    val distance: Double,
    val ffmi: Double,
    val ffmiPlanType: Int,
    val muscleMass: Double,
    val muscleMassPlanType: Int,
    val sleepTime: Int,
    val step: Int,
    val weight: Double,
    val weightPlanType: Int
)
