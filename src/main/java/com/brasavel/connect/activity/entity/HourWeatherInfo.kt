/*
 * Data class for one hourly weather entry; all four fields are required.
 */
package com.brasavel.connect.activity.entity

data class HourWeatherInfo(var dt:Long,var temp:Double,var type:Int,var uvi:Double)
