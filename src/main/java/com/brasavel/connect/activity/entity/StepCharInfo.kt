/*
 * Pairs a minute value with a step count; both default to zero.
 */
package com.brasavel.connect.activity.entity

data class StepCharInfo(
    var minute: Int = 0,
    var stepNumber: Double = 0.0,
)
