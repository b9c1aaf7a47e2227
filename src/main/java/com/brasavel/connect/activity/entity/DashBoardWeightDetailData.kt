/*
 * Wraps one DashBoardWeight, which Gson maps to and from the JSON key "weight".
 */
package com.brasavel.connect.activity.entity

import com.google.gson.annotations.SerializedName

data class DashBoardWeightDetailData(@SerializedName("weight") val dashBoardWeight: DashBoardWeight)
