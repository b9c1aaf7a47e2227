/*
 * An immutable weight entry with BMI and update time; Gson fills dashBoardWeightDetail from the
 * JSON key "detail", and no field has a default.
 */
package com.brasavel.connect.activity.entity

import com.google.gson.annotations.SerializedName

data class DashBoardWeight(
    val bmi: Double,
    @SerializedName("detail")
    val dashBoardWeightDetail: DashBoardWeightDetail,
    val updateTime: String,
    val weight: Double
)
